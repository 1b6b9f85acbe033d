/*
 * Click handler that logs a dismiss event, then runs the caller's callback.
 */
package app.ui.compose

import app.share.EventTracker

class DismissCommentAction(val onCommentDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        EventTracker.trackEventWithData("quick_comment_name", "dismiss", false)
        onCommentDismiss()
    }
}
