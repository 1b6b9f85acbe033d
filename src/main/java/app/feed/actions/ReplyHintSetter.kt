/*
 * Resets the reply field's hint to the reply string, whatever status it receives.
 */
package app.feed.actions

import com.android.zero.R

class ReplyHintSetter(private val commentView: MediaPostWidgetView) : Function1<Boolean, Unit> {

    override fun invoke(actionStatus: Boolean) {
        commentView.binding.commentStrip.replyET.setHint(commentView.resources.getString(R.string.reply))
    }
}
