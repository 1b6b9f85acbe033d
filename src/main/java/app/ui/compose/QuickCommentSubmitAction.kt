/*
 * Logs a submitted event under the quick comment name each time it is invoked.
 */
package app.ui.compose

import app.share.EventTracker

object QuickCommentSubmitAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackEventWithData("quick_comment_name", "submitted", false)
    }
}
