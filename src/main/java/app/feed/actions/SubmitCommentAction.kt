/*
 * Posts the text typed into the comment strip after checking that it is not blank and that the
 * user is logged in. Blank text shows a toast. A logged-out user gets the login sheet and keeps
 * the typed text.
 */
package app.feed.actions

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.base.BaseActivity
import app.helpers.reportException
import app.helpers.showToast
import app.share.sanitize
import com.android.zero.common.ApplicationContext

class SubmitCommentAction(private val commentView: MediaPostWidgetView) : Function0<Unit> {

    override fun invoke(): Unit {
        // Whitespace-only text counts as empty; for example, three spaces trim to nothing.
        if (commentView.binding.commentStrip.replyET.text.trim().isEmpty()) {
            val context: Context? = commentView.context
            if (context != null) {
                context.showToast("Comment can't be empty.")
            }
        } else {
            // A missing login flag is read as false, so a user with no saved flag is treated as
            // logged out.
            if (
                !ApplicationContext.activityContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getBoolean(
                    "PREF_IS_USER_LOGIN", false)
            ) {
                val baseActivity = ApplicationContext.activityContext as BaseActivity
                try {
                    val activity: BaseActivity = ApplicationContext.activityContext as BaseActivity
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // The sheet opens 100 ms later on the main thread, and only while the
                        // activity is neither finishing nor destroyed.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { activity.showLoginBottomSheet(null, baseActivity) },
                            100
                        )
                    }
                } catch (e: Exception) {
                    e.reportException()
                }
                return
            }
            val comment = sanitize(
                commentView.binding.commentStrip.replyET.getText().toString()
            )
            // The field is cleared before posting; ReplyHintSetter resets its hint when
            // postComment calls it back.
            commentView.binding.commentStrip.replyET.getText().clear()
            commentView.binding.storyInfo.postComment(
                comment, false, ReplyHintSetter(commentView)
            )
        }
    }
}
