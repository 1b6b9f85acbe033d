/*
 * Handles clicks on a user card in one of two modes picked by action. With action set, an
 * unverified card of the current account, unless skipBlueTickFlow is set, leads a logged-out user
 * to the login sheet and a logged-in user to the blue-tick purchase page; every other case in this
 * mode does nothing. Without action, the user's profile link is opened.
 */
package app.cards

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.base.BaseActivity
import app.helpers.isCurrentAccount
import app.helpers.reportException
import app.permission.DeepLinkHandler
import app.share.EventTracker
import app.links.profileUrl
import com.android.zero.common.ApplicationContext
import com.android.zero.common.views.CustomUserDetail
import com.android.zero.feed.data.models.User

class UserCardClickListener(
    private val action: Boolean,
    private val user: User,
    private val custom: CustomUserDetail,
    private val skipBlueTickFlow: Boolean
) : View.OnClickListener{
    override fun onClick(view: View?) {
        if(action){
            // Only an explicit false from isVerified enters the blue-tick flow.
            if (user?.isVerified() == false) {
                if (custom.context.isCurrentAccount(user.userId)&&!skipBlueTickFlow) {
                    val isUserLogin = ApplicationContext.activityContext.getSharedPreferences(
                        "USER_PREF", Context.MODE_PRIVATE
                    ).getBoolean(
                        "PREF_IS_USER_LOGIN",
                        false
                    )
                    // A missing login flag counts as logged out, which brings up the login sheet.
                    if (!isUserLogin) {
                        val act=ApplicationContext.activityContext
                        // The login state is read again right before the login prompt is shown
                        val isStillLoggedOut = !act.getSharedPreferences(
                            "USER_PREF", Context.MODE_PRIVATE
                        ).getBoolean(
                            "PREF_IS_USER_LOGIN",
                            false
                        )
                        if (isStillLoggedOut) {
                            try {
                                // If the current activity is not a BaseActivity, this cast throws;
                                // the exception is reported and no sheet is shown.
                                val activity = ApplicationContext.activityContext as BaseActivity
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    // Activity state is checked when the task is posted, and the
                                    // sheet appears about 100 ms later on the main thread.
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        { activity.showLoginBottomSheet(null, act) }, 100
                                    )
                                }
                            } catch (e: java.lang.Exception) {
                                e.reportException()
                            }
                        }
                    } else {
                            EventTracker.trackEventWithData("buy_bluetick_page_open", "user-card", false)
                            DeepLinkHandler.handleDeepLink("https://service.example/app/buy-blue-tick?open_chrome=true")                    }
                }
            }
        }else{
            // Nothing opens when a profile screen is already on top of the current activity.
            if (!(ApplicationContext.activityContext as BaseActivity).isProfileOnTop()) {
                DeepLinkHandler.handleDeepLink(profileUrl(user.userId))
            }
        }
    }

}
