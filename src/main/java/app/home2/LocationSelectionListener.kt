/*
 * Handles the choice of a state, district or sub-district. It shows a centered toast naming the
 * place, then writes the place into the stored address at the matching level. It sends the changed
 * address as a profile update, then saves it locally and resets the current-location store. The
 * private callback dismisses the activity's popup window, but only after a sub-district choice.
 */
package app.home2

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import app.models.LocationLevel
import app.share.UserPrefs
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.UserUpdateRequest
import com.android.zero.feed.data.models.geocode.Place
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.onboard.models.StateItem
import com.android.zero.profile.EditProfileViewModel
import feed.widget.OnStateChangedListener

class LocationSelectionListener(private val activity: HomeActivity) : OnStateChangedListener {
    override fun onStateChanged(item: StateItem) {
        with(activity) {
                // Builds a short toast centered on screen from the custom layout, filled with the
                // chosen place's name.
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.custom_toast, null)
                view.findViewById<TextView>(R.id.toastTextView)!!.text = resources.getString(R.string.feed_added_for, item.name)
                val toast = Toast(this)
                toast.setDuration(Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.setView(view)
                toast.show()
                // mediaShareHelper.value is used as the profile view model that receives the
                // update below.
                val profileViewModel = mediaShareHelper.value
                val checkDistrictSelection = DismissPopupCallback(this@LocationSelectionListener.activity)
                // If no address is stored, localAddress is null. Every field write is then
                // skipped, the profile update still goes out with null location and geoLocation,
                // and nothing is saved.
                val localAddress = UserPrefs.getAddressData()
                // The coordinates are set for every choice before the level is checked, so even a
                // type matching no level changes them.
                localAddress?.setLatLong(doubleArrayOf(item.lat, item.lng))

                localAddress?.coordinates = doubleArrayOf(item.lat, item.lng)
                // Each level stores a Place built from the item's id, name and native name in its
                // own geoLocation slot and records that level as the selection level. It also sets
                // the plain-text field for the level and regenerates the display and complete
                // addresses.
                if (item.ty == LocationLevel.SUB_DISTRICT.toString()) {
                    localAddress?.geoLocation?.subDistrict = Place(item.id, item.name, item.placeNameInNative)
                    localAddress?.geoLocation?.localitySelectionLevel = LocationLevel.SUB_DISTRICT.toString()
                    localAddress?.geoLocation?.localitySelectionLevel = LocationLevel.SUB_DISTRICT.toString()
                    localAddress?.levelOneInformation = item.name
                    localAddress?.displayLocation = localAddress?.generateDisplayAddress(true)
                    localAddress?.completeAddress = localAddress?.generateCompleteAddress(true)
                    // A sub-district choice is the only one that dismisses the popup window.
                    checkDistrictSelection(true)
                }else if (item.ty == LocationLevel.DISTRICT.toString()) {
                    localAddress?.geoLocation?.district = Place(item.id, item.name, item.placeNameInNative)
                    localAddress?.geoLocation?.localitySelectionLevel = LocationLevel.DISTRICT.toString()
                    localAddress?.geoLocation?.localitySelectionLevel = LocationLevel.DISTRICT.toString()
                    localAddress?.city = item.name
                    localAddress?.displayLocation = localAddress?.generateDisplayAddress(true)
                    localAddress?.completeAddress = localAddress?.generateCompleteAddress(true)
                    checkDistrictSelection(false)
                } else if (item.ty == LocationLevel.STATE.toString()) {
                    localAddress?.geoLocation?.state = Place(item.id, item.name, item.placeNameInNative)
                    localAddress?.geoLocation?.localitySelectionLevel = LocationLevel.STATE.toString()
                    localAddress?.geoLocation?.localitySelectionLevel = LocationLevel.STATE.toString()
                    localAddress?.state = item.name
                    // Choosing a state clears city and country, so the regenerated addresses leave
                    // them out.
                    localAddress?.city = null
                    localAddress?.country = null
                    localAddress?.displayLocation = localAddress?.generateDisplayAddress(true)
                    localAddress?.completeAddress = localAddress?.generateCompleteAddress(true)
                    checkDistrictSelection(false)
                }

                val profileData = UserUpdateRequest(location = localAddress, geoLocation = localAddress?.geoLocation)
                profileViewModel.updateProfileData(profileData, true)
                // Saving and the CurrentLocationStore reset happen only for a non-null address,
                // and only after the profile update has been requested.
                localAddress?.let {
                    UserPrefs.saveAddress(ApplicationContext.context, it)
                    CurrentLocationStore.reset()
                }
        }
    }

    /**
     * A callable object: invoke(true) dismisses the activity's popup window, and invoke(false)
     * does nothing.
     */
    private class DismissPopupCallback(private val activity: HomeActivity) : (Boolean) -> Unit {
        override fun invoke(checkDistrict: Boolean) {
            if (checkDistrict) {
                activity.popupWindow.dismiss()
            }
        }
    }
}
