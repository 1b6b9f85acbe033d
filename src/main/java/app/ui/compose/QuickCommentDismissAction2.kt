/*
 * Logs a dismiss event under quick_comment_name when invoked.
 */
package app.ui.compose

import app.share.EventTracker

private object QuickCommentDismissAction2 {
    fun invoke() {
        EventTracker.trackEventWithData("quick_comment_name", "dismiss", false)
    }
}
