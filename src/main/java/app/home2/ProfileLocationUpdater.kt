/*
 * Three seconds after update is called, sends the saved address and its geo location to the
 * profile on the main thread, through the activity's media share helper.
 */
package app.home2

import android.os.Handler
import android.os.Looper
import app.share.UserPrefs
import com.android.zero.HomeActivity
import com.android.zero.feed.data.models.UserUpdateRequest

class ProfileLocationUpdater(private val activity: HomeActivity) {
    fun update() {
        Handler(Looper.getMainLooper()).postDelayed({
            // Sends the saved address to the profile, as a location update.
            val address = UserPrefs.getAddressData()
            activity.mediaShareHelper.value
                .updateProfileData(UserUpdateRequest(location = address, geoLocation = address?.geoLocation), true)
        }, 3000)
    }
}
