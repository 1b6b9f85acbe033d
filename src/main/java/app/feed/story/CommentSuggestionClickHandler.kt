/*
 * Handles a tap on the comment suggestion at a given position and decides whether to forward it to
 * the suggestion view's listener, open the login sheet, or first collect a name. A shared
 * timestamp on CommentSuggestionViewModel throttles taps. Each forwarded tap sets it, and any tap
 * within 3000 ms of it is dropped. A logged-out user may go on when a remote config flag allows
 * commenting without login or a user name is stored. Otherwise the login flow opens.
 */
package app.feed.story

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.base.BaseActivity
import app.helpers.reportException
import app.profile.CollectNameDialog
import app.share.CommonUtils
import app.share.EventTracker
import app.share.UserPrefs
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.LoginAction
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.presentation.views.CommentsSuggestion
import com.android.zero.viewmodels.CommentSuggestionViewModel

internal class CommentSuggestionClickHandler(
    private val suggestionView: CommentsSuggestion,
    private val context: Context,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Throttle check: with lastTimeComment at 10000, a tap at 12500 gives 2500 < 3000 and is
        // dropped, while a tap at 13000 gives 3000 and goes on. Only forwarded taps update the
        // timestamp, so showing the login sheet or name dialog does not start the window.
        if (System.currentTimeMillis() - CommentSuggestionViewModel.lastTimeComment < 3000) {
            CommonUtils.logDebug(
                suggestionView.logTag,
                "Comment Already Added",
            )
            return
        }
        // The event is tracked once for every tap that passes the throttle, whatever the login
        // state.
        EventTracker.trackEvent(
            "comment_suggestion_clicked",
            false,
        )
        val updatedContext = context
        if (UserPrefs.isLoggedIn(updatedContext)) {
            // The timestamp is set before forwarding, so a second tap in the next 3 seconds is
            // dropped.
            CommentSuggestionViewModel.lastTimeComment = System.currentTimeMillis()
            CommonUtils.logDebug(
                suggestionView.logTag,
                "Clicked ",
            )
            suggestionView.listener?.onSuggestionClicked(position)
        } else {
            // True when the remote flag allows commenting without login, or a non-empty user name
            // is stored.
            val canComment =
                FirebaseRemoteConfigUtil.quickCommentWithoutLogin() ||
                UserPrefs.getUserName(updatedContext).isEmpty().not()

            if (!canComment) {
                val action = LoginAction.COMMENT
                try {
                    // The cast fails if the current activity is null or not a BaseActivity. The
                    // catch reports that failure, and the tap then does nothing.
                    val activity = ApplicationContext.activityContext as BaseActivity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // Opens the login flow shortly after, on the main thread
                        Handler(Looper.getMainLooper()).postDelayed(
                            { activity.showLoginBottomSheet(action, updatedContext) },
                            100L,
                        )
                    }
                } catch (e: Exception) {
                    e.reportException()
                }

            } else if (UserPrefs.getUserName(updatedContext).isEmpty().not() ||
                UserPrefs.isNamedUpdated()
            ) {
                // Reached when canComment holds. It forwards only if a name is stored or
                // isNamedUpdated is set, so the remote flag alone leads to the name dialog.
                CommentSuggestionViewModel.lastTimeComment = System.currentTimeMillis()
                suggestionView.listener?.onSuggestionClicked(position)
            } else {
                // The name dialog cannot be cancelled. CommentSubmitAction is given the view and
                // position for when a name is submitted.
                EventTracker.trackEventWithData(
                    "quick_comment_name",
                    "shown",
                    false,
                )
                val title = suggestionView.resources.getString(R.string.reaction_on_post)
                val inputLabel = suggestionView.resources.getString(R.string.input_your_name)
                val submitLabel = suggestionView.resources.getString(R.string.proceed)
                // Needs the constructor's context to be a BaseActivity, and this cast is outside
                // any try/catch.
                CollectNameDialog.newInstance(
                    title,
                    inputLabel,
                    submitLabel,
                    showCross = true,
                    cancelable = false,
                    editOnProfile = true,
                    IgnoreStringAction,
                    CommentSubmitAction(suggestionView, position),
                    DismissCommentAction
                )
                    .show(
                        (updatedContext as BaseActivity).supportFragmentManager,
                        "CollectNameDialog",
                    )
            }
        }
    }
}
