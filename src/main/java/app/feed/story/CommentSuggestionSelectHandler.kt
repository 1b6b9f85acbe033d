/*
 * Handles a tap on a suggestion. When the "USER_PREF" preferences record a login, it passes the
 * suggestion text at that position to the callback. Otherwise it schedules the comment login sheet
 * on the current BaseActivity. No throttling or name collection happens here.
 */
package app.feed.story

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.base.BaseActivity
import app.helpers.reportException
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.LoginAction
import com.android.zero.feed.presentation.views.CommentsSuggestion

internal class CommentSuggestionSelectHandler(
    private val suggestionView: CommentsSuggestion,
    private val onSuggestionSelected: (String) -> Unit,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val context = suggestionView.context
        // A missing key counts as logged out, because the default is false.
        if (context.getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE
            ).getBoolean("PREF_IS_USER_LOGIN", false)
        ) {
            // position must be a valid index into suggestions, or this throws.
            onSuggestionSelected(suggestionView.suggestions[position])
        } else {
            val loginContext = suggestionView.context
            val action = LoginAction.COMMENT
            try {
                // A null or non-BaseActivity current activity makes the cast throw. That failure
                // is reported, and the tap then does nothing.
                val activity = ApplicationContext.activityContext as BaseActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Opens the login flow shortly after, on the main thread
                    Handler(Looper.getMainLooper()).postDelayed(
                        { activity.showLoginBottomSheet(action, loginContext) },
                        100L,
                    )
                }
            } catch (e: Exception) {
                e.reportException()
            }
        }
    }
}
