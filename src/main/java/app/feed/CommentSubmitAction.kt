package app.feed

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.base.BaseActivity
import app.helpers.AppHelpers
import app.share.sanitize
import com.android.zero.common.ApplicationContext

internal class CommentSubmitAction(
    private val widget: ShortPostView,
) : () -> Unit {
    override fun invoke() {
        // Whitespace-only input counts as empty and is rejected with a toast.
        if (widget.binding.i.j.text
                .trim()
                .isEmpty()
        ) {
            widget.context?.let {
                AppHelpers.showToast(
                    it,
                    "Comment can't be empty.",
                )
            }
        } else {
            val forShortsSharedPreference =
                (ApplicationContext.getActivityContext())
                    .getSharedPreferences(
                        "USER_PREF",
                        Context.MODE_PRIVATE,
                    )
            // A missing login flag counts as logged out: the text stays in the field and nothing
            // is posted.
            if (!forShortsSharedPreference.getBoolean("PREF_IS_USER_LOGIN", false)) {
                val baseActivity = ApplicationContext.getActivityContext() as BaseActivity
                try {
                    val activity = ApplicationContext.getActivityContext() as BaseActivity
                    // The call is skipped for a finishing or destroyed activity; otherwise it runs
                    // 100 ms later on the main looper.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            androidx.media3.common.util.g_2(
                                activity,
                                null,
                                baseActivity,
                                4,
                            ),
                            100,
                        )
                    }
                } catch (e: Exception) {
                    AppHelpers.reportException(e)
                }
                return
            }

            // The text is read and sanitized before the field is cleared.
            val comment =
                sanitize(
                    widget.binding.i.j.text
                        .toString(),
                )
            widget.binding.i.j.text
                .clear()
            widget.updateCommentsAsync(comment, false)
        }
    }
}
