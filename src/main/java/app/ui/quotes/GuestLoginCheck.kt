/*
 * Click handler that reads the PREF_IS_USER_LOGIN flag from the USER_PREF preferences of the
 * current activity. For a guest, it posts the login bottom sheet to the main thread after 100 ms
 * and logs a quotes analytics event. It requires ApplicationContext.activityContext to be a
 * BaseActivity, because the cast on the first line is not inside the try.
 */
package app.ui.quotes

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.base.BaseActivity
import app.helpers.reportException
import app.share.EventTracker
import com.android.zero.common.ApplicationContext

object GuestLoginCheck : () -> Unit {
    override fun invoke() {
        val currentActivity = (ApplicationContext.activityContext as BaseActivity)
        
        val isLogin = currentActivity.getSharedPreferences(
            "USER_PREF",
            Context.MODE_PRIVATE
        ).getBoolean("PREF_IS_USER_LOGIN", false)
        if (!isLogin) {
            val baseActivity = ApplicationContext.activityContext as BaseActivity
            try {
                val activity = ApplicationContext.activityContext as BaseActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // The finishing and destroyed check runs when the sheet is posted, not when
                    // the delayed lambda runs 100 ms later.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { activity.showLoginBottomSheet(null, baseActivity) }, 100
                    )
                }
            } catch (e: Exception) {
                e.reportException()
            }
            // This is logged for every guest tap, even when the sheet was not posted or a failure
            // was caught above.
            EventTracker.trackEventWithData("quotes", "quote_guest_user_action: bio", false)

        }
    }
}
