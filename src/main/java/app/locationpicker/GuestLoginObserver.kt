/*
 * Stores a guest login result. A success with a non-blank uid and token writes both into the
 * private PERSIST_PREF preferences and posts NoOpRunnable.INSTANCE to the main looper. An
 * incomplete success or an error only logs an analytics event, and other statuses do nothing.
 */
package app.locationpicker

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.android.zero.common.Resource
import com.android.zero.onboard.models.OnBoardGuestResponse
import com.android.zero.onboard.ui.CheckUserLocationActivity

/**
 * Observer for the guest login response.
 * Stores the login response in shared preferences
 */
class GuestLoginObserver(
    private val activity: CheckUserLocationActivity
) : Observer<Any?> {
    override fun onChanged(resource: Any?) {
        // The cast is unchecked, so only the outer Resource type is verified; a null or
        // non-Resource value fails here.
        val response = resource as Resource<*>
        when (response.status) {
            Resource.Status.SUCCESS -> {
                val data = response.data as OnBoardGuestResponse?
                if (data != null && !data.uid.isBlank() && !data.token.isBlank()) {
                    // The uid is stored with commit(), which writes synchronously. The token below
                    // uses apply(), which writes in the background. Both go to the same
                    // preferences file.
                    activity.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                        .edit().putString("GUEST_UID_KEY", data.uid).commit()
                    activity.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                        .edit().putString("GUEST_AUTH_TOKEN", data.token).apply()
                    Handler(Looper.getMainLooper()).post(NoOpRunnable.INSTANCE)
                } else activity.analytics.logEvent("onb_first_launch_error_a")
            }
            Resource.Status.ERROR -> {
                activity.analytics.logEvent("onb_first_launch_error_b")
            }
            else -> {
            }
        }
    }
}
