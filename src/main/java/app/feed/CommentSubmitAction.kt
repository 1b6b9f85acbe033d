/*
 * Sends the text typed in the comment strip when invoked. Blank input only shows a toast. A user
 * whose PREF_IS_USER_LOGIN preference is not set gets the login bottom sheet, and nothing is sent.
 * Otherwise the text is sanitized, the field is cleared, and updateCommentsAsync runs with
 * isOptimized false, which also opens the comments sheet.
 */
package app.feed

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.base.BaseActivity
import app.helpers.reportException
import app.helpers.showToast
import app.share.sanitize
import com.android.zero.common.ApplicationContext

internal class CommentSubmitAction(
    private val widget: ShortPostView,
) : () -> Unit {
    override fun invoke() {
        // Because of trim, input made only of whitespace, such as three spaces, counts as empty.
        if (widget.binding.commentStrip.replyET.text
                .trim()
                .isEmpty()
        ) {
            widget.context?.let {
                it.showToast("Comment can't be empty.", )
            }
        } else {
            val forShortsSharedPreference =
                (ApplicationContext.activityContext)
                    .getSharedPreferences(
                        "USER_PREF",
                        Context.MODE_PRIVATE,
                    )
            if (!forShortsSharedPreference.getBoolean("PREF_IS_USER_LOGIN", false)) {
                val baseActivity = ApplicationContext.activityContext as BaseActivity
                try {
                    val activity = ApplicationContext.activityContext as BaseActivity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // The login sheet is posted to the main looper with a 100 ms delay. It is
                        // posted only if the activity was neither finishing nor destroyed when
                        // checked.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { activity.showLoginBottomSheet(null, baseActivity) },
                            100,
                        )
                    }
                } catch (e: Exception) {
                    e.reportException()
                }
                // Returns without clearing the field, so the typed text stays in place after the
                // login prompt.
                return
            }

            val comment =
                sanitize(
                    widget.binding.commentStrip.replyET.text
                        .toString(),
                )
            // The field is cleared before the async send, and the sanitized copy held in comment
            // is what gets sent.
            widget.binding.commentStrip.replyET.text
                .clear()
            widget.updateCommentsAsync(comment, false)
        }
    }
}
