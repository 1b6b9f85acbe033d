/*
 * Forwards an invocation as a click on the comment strip's reply field.
 */
package app.feed.actions

class ReplyClickAction(private val commentView: MediaPostWidgetView) : Function0<Unit> {

    override fun invoke(): Unit {
        commentView.binding.commentStrip.replyET.performClick()
    }
}
