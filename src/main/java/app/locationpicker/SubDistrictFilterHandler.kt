package app.locationpicker

import app.share.dpToPxSystem
import app.share.hideView
import app.share.makeVisible
import app.share.setGradientBackgroundAlt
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
                        fragment.eventTracker.logEventWithSource("loc_auto_find_clicked", "from_sub_district")
                    } else {
                        fragment.eventTracker.logEventWithSource("onb_loc_auto_find_clicked", "from_sub_district")
                    }
                    fragment.binding.autoFind.performClick()
                }
                else -> {
                    fragment.applyFilterToGeoLocation(filterItem)
                    fragment.mainViewModel

                    // Count 3 marks the sub-district level. The chip list is hidden because no
                    // further level follows.
                    fragment.selectionCount = 3
                    fragment.binding.quickStates.hideView()
                    fragment.backPressCount = 0
                    // The sub-district name goes into levelOneInformation, and city is left as the
                    // district step set it.
                    fragment.mainViewModel.geocodeData.levelOneInformation = filterItem.filterName
                    // Coordinates are replaced by the matching sub-district's. Without a match the
                    // earlier coordinates remain.
                    fragment.mainViewModel.subDistrictStates.value?.forEach {
                        if (it.id == filterItem.filterId) {
                            fragment.mainViewModel.geocodeData.setLatLong(doubleArrayOf(it.lat, it.lng))
                            fragment.mainViewModel.geocodeData.coordinates =
                                doubleArrayOf(it.lat, it.lng)
                        }
                    }
                    fragment.binding.selectedDistrict.makeVisible()
                    fragment.binding.selectedDistrict.text =
                        "${filterItem.filterName}\n(${filterItem.filterNameNative})"
                    fragment.binding.selectedDistrict.setGradientBackgroundAlt(R.color.orange_disable_light,
                        null,
                        dpToPxSystem(10f),
                        dpToPxSystem(1f),
                        0
                    )
                    if (fragment.isChangingLocation) {
                        fragment.eventTracker.logEvent("sub_district_selected")
                    } else {
                        fragment.eventTracker.logEvent("onb_sub_district_selected")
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
