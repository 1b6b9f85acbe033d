/*
 * Opens the media post for the view's current config, passes any typed reply text as the source,
 * and then clears the field.
 */
package app.feed.actions

class SubmitVerMediaPostAction(private val commentView: MediaPostWidgetView) : Function0<Unit> {

    override fun invoke(): Unit {
        val configVer = commentView.configVer
        // With no config, nothing happens and the typed text stays. With a config but no listener,
        // the text is still cleared.
        if (configVer != null) {
            val listener = commentView.listener
            if (listener != null) {
                val text: CharSequence? = commentView.binding.commentStrip.replyET.getText()
                listener.showMediaPost(
                    configVer,
                    false,
                    true,
                    null,
                    source = if (text != null && text.length > 0) commentView.binding.commentStrip.replyET.getText().toString() else null,
                    viaWorm = true
                )
            }
            commentView.binding.commentStrip.replyET.getText().clear()
        }
    }
}
