/*
 * Holds shared state and checks for the location sticky. shouldShowLocationSticky combines a
 * one-minute debounce, a first-open preference flag, the selected location level and a remote
 * config switch. isGpsEnabled asks the system LocationManager whether the GPS provider is on.
 */
package app.share

import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import app.models.LocationLevel
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.viewmodels.CommonViewModel

object LocationUtils {

    var locationStickyVisible = MutableLiveData(false)

    // Debounce control
    var lastCheckTime = 0L

    var locationLevel : String? = null

    /**
     * Checks whether sticky should be shown
     * Returns true if it should be shown
     */
    fun shouldShowLocationSticky(): Boolean {
        val now = System.currentTimeMillis()

        // Wait at least 1 minute after the last check
        if (now - lastCheckTime < 60000) return false

        val prefs = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        val isFirstOpen = prefs.getBoolean("first_open_in_this_build", false)

        // The sticky shows only when all four conditions hold; a selection at SUB_DISTRICT or SELF
        // level hides it.
        return (isFirstOpen &&
                CommonViewModel.getSelectionLocLevel() != LocationLevel.SUB_DISTRICT.toString() &&
                CommonViewModel.getSelectionLocLevel() != LocationLevel.SELF.toString() &&
                FirebaseRemoteConfigUtil.showLocationSticky()
                )

    }

    fun isGpsEnabled(): Boolean {
        // A missing LocationManager yields false rather than an exception.
        val manager = ApplicationContext.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
    }

}
