package app.locationpicker

import app.share.AnalyticsTracker
import app.share.ViewUtils
import com.android.zero.R
import com.android.zero.feed.data.models.FilterItem

/**
 * Handles sub-district chip clicks. This is the last level, so choosing one always submits the
 * location.
 */
class SubDistrictFilterHandler(val fragment: LocationPickerFragment) :
    Function2<FilterItem, Int, Unit> {
    override fun invoke(filterItem: FilterItem, position: Int) {

        if (filterItem.filterId != "more") {
            when (filterItem.filterId) {
                "location" -> {
                    if (fragment.isChangingLocation) {
                        AnalyticsTracker.logEventWithSource(
                            fragment.eventTracker,
                            "loc_auto_find_clicked",
                            "from_sub_district"
                        )
                    } else {
                        AnalyticsTracker.logEventWithSource(
                            fragment.eventTracker,
                            "onb_loc_auto_find_clicked",
                            "from_sub_district"
                        )
                    }
                    fragment.binding.autoLocationButton.performClick()
                }
                else -> {
                    fragment.applyFilterToGeoLocation(filterItem)
                    fragment.mainViewModel

                    // Count 3 marks the sub-district level. The chip list is hidden because no
                    // further level follows.
                    fragment.selectionCount = 3
                    ViewUtils.hideView(fragment.binding.quickStates)
                    fragment.backPressCount = 0
                    // The sub-district name goes into levelOneInformation, and city is left as the
                    // district step set it.
                    fragment.mainViewModel.geoLocation.levelOneInformation = filterItem.filterName
                    // Coordinates are replaced by the matching sub-district's. Without a match the
                    // earlier coordinates remain.
                    fragment.mainViewModel.subDistricts.value?.forEach {
                        if (it.id == filterItem.filterId) {
                            fragment.mainViewModel.geoLocation.latLong = doubleArrayOf(it.lat, it.lng)
                            fragment.mainViewModel.geoLocation.coordinates =
                                doubleArrayOf(it.lat, it.lng)
                        }
                    }
                    ViewUtils.makeVisible(fragment.binding.selectedDistrict)
                    fragment.binding.selectedDistrict.text =
                        "${filterItem.filterName}\n(${filterItem.filterNameNative})"
                    ViewUtils.setGradientBackgroundAlt(
                        fragment.binding.selectedDistrict,
                        R.color.orange_disable_light,
                        null,
                        ViewUtils.dpToPxSystem(10f),
                        ViewUtils.dpToPxSystem(1f),
                        0
                    )
                    if (fragment.isChangingLocation) {
                        AnalyticsTracker.logEvent(
                            fragment.eventTracker,
                            "sub_district_selected"
                        )
                    } else {
                        AnalyticsTracker.logEvent(
                            fragment.eventTracker,
                            "onb_sub_district_selected"
                        )
                    }
                    // Submitted only after geoLocation is filled and the event is logged.
                    fragment.submitLocation()
                }
            }
        }

        // Highlight applies to "more" and real items, never to the location chip.
        if (filterItem.filterId != "location") {
            fragment.statesAdapter?.selectItem(position)
        }
    }
}
