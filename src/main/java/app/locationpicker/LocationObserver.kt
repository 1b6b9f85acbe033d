package app.locationpicker

import android.view.View
import androidx.lifecycle.Observer
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.onboard.ui.CheckUserLocationActivity

/**
 * Observer for the geocoded data of the selected location
 */
class LocationObserver(
    private val activity: CheckUserLocationActivity
) : Observer<Any?> {
    /**
     * Null values are ignored. A non-null value of another type throws ClassCastException.
     */
    override fun onChanged(location: Any?) {
        (location as GeocoderDataSet?)?.let {
            activity.selectedGeocoderData = it
            // Set first because both the heading and the non-business title read pendingAddress.
            activity.pendingAddress = it.displayLocation
            activity.binding.contentGroup.visibility = View.VISIBLE
            activity.binding.footerGroup.visibility = View.VISIBLE
            activity.binding.closeIcon.visibility = View.GONE
            activity.binding.headingText.visibility = View.VISIBLE
            activity.binding.subtitleText.visibility = View.GONE

            // Business flows show completeAddress in the title, while the heading always shows
            // displayLocation.
            activity.binding.titleText.text = if (activity.isBusiness) {
                // For business flows, show complete address
                it.completeAddress
            } else {
                // For normal flows, show display location
                activity.pendingAddress
            }

            activity.binding.headingText.text = activity.pendingAddress

            // The back stack is popped only when hasLocationPending is set. The action button
            // is clicked only when requestFromOutside is false.
            activity.binding.iconImage.visibility = View.VISIBLE
            /**
             * Pop the back stack after location change
             */
            if (activity.mainViewModel.hasLocationPending.value == true)
                activity.supportFragmentManager.popBackStack()
            /**
             * Call onclick listener of the action button if
             * request is not from outside the activity.
             */
            if (!activity.requestFromOutside) activity.binding.confirmLocation.callOnClick()
        }
    }
}
