/*
 * Guards quote editing against guests. Each requireLoginFor function reads the login flag from the
 * USER_PREF preferences; for guests it shows the login sheet and logs which field they tried to
 * edit. showLoginPrompt waits 100 ms on the main looper before showing the sheet, and it does
 * nothing if the current activity is finishing or destroyed.
 */
package app.ui.quotes

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.base.BaseActivity
import app.helpers.reportException
import app.share.EventTracker
import com.android.zero.common.ApplicationContext

/**
 * Logged under the quotes category, e.g. action "name" becomes "quote_guest_user_action: name".
 */
fun trackGuestAction(action: String) {
    EventTracker.trackEventWithData("quotes", "quote_guest_user_action: $action", false)
}

fun showLoginPrompt() {
    val baseActivity = ApplicationContext.activityContext as BaseActivity
    // Exceptions raised inside this block go to reportException rather than up to the caller.
    try {
        val activity = ApplicationContext.activityContext as BaseActivity
        // Skips the prompt when the activity is finishing or destroyed, since no sheet can be
        // shown on it.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val handler = Handler(Looper.getMainLooper())
            // Shows the login sheet once the current frame has settled
            handler.postDelayed(
                {
                    activity.showLoginBottomSheet(null, baseActivity)
                },
                100
            )
        } else {
            return
        }
    } catch (e: Exception) {
        e.reportException()
    }
}

/**
 * A missing login flag counts as a guest. Like the other requireLoginFor
 * functions, this only prompts and logs for guests and does nothing for logged-in users.
 */
fun requireLoginForAddress() {
    val sharedPreferences = (ApplicationContext.activityContext as BaseActivity).getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    val isUserLoggedIn = sharedPreferences.getBoolean("PREF_IS_USER_LOGIN", false)
    if (isUserLoggedIn.not()) {
        showLoginPrompt()
        trackGuestAction("address")
    }
}

/**
 * Same check as requireLoginForAddress, logging "user_image" as the attempted action.
 */
fun requireLoginForUserImage() {
    val sharedPreferences = (ApplicationContext.activityContext as BaseActivity).getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    val isUserLoggedIn = sharedPreferences.getBoolean("PREF_IS_USER_LOGIN", false)
    if (isUserLoggedIn.not()) {
        showLoginPrompt()
        trackGuestAction("user_image")
    }
}

/**
 * Same check, logging "name".
 */
fun requireLoginForName() {
    val sharedPreferences = (ApplicationContext.activityContext as BaseActivity).getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    val isUserLoggedIn = sharedPreferences.getBoolean("PREF_IS_USER_LOGIN", false)
    if (isUserLoggedIn.not()) {
        showLoginPrompt()
        trackGuestAction("name")
    }
}

/**
 * Same check, logging "phone".
 */
fun requireLoginForPhone() {
    val sharedPreferences = (ApplicationContext.activityContext as BaseActivity).getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    val isUserLoggedIn = sharedPreferences.getBoolean("PREF_IS_USER_LOGIN", false)
    if (isUserLoggedIn.not()) {
        showLoginPrompt()
        trackGuestAction("phone")
    }
}

/**
 * Same check, logging "profession".
 */
fun requireLoginForProfession() {
    val sharedPreferences = (ApplicationContext.activityContext as BaseActivity).getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    val isUserLoggedIn = sharedPreferences.getBoolean("PREF_IS_USER_LOGIN", false)
    if (isUserLoggedIn.not()) {
        showLoginPrompt()
        trackGuestAction("profession")
    }
}
