package app.ui.compose

import app.share.EventTracker

/**
 * Stateless callback that tracks the quick comment dismiss event.
 */
object QuickCommentDismissAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackEventWithData("quick_comment_name", "dismiss", false)
    }
}
