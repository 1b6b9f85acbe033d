/*
 * Logs the quick-comment dismiss event and does nothing else.
 */
package app.feed.story

import app.share.EventTracker

object DismissCommentAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackEventWithData("quick_comment_name", "dismiss", false)
    }
}
