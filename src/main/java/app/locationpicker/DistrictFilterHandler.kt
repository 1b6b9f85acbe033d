package app.locationpicker

import app.share.dpToPxSystem
import app.share.hideView
import app.share.makeVisible
import app.share.setGradientBackgroundAlt
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.FilterItem

/**
 * Handles district chip clicks. "location" starts automatic lookup, "more" only moves the
 * highlight, and any other id selects that district.
 */
class DistrictFilterHandler(val fragment: LocationPickerFragment) : Function2<FilterItem, Int, Unit> {
    override fun invoke(filterItem: FilterItem, position: Int) {
        if (filterItem.filterId != "more") {
            when (filterItem.filterId) {
                "location" -> {
                    if (fragment.isChangingLocation) {
                        fragment.eventTracker.logEventWithSource("loc_auto_find_clicked", "from_district")
                    } else {
                        fragment.eventTracker.logEventWithSource("onb_loc_auto_find_clicked", "from_district")
                    }
                    fragment.binding.autoFind.performClick()
                }
                else -> {
                    fragment.applyFilterToGeoLocation(filterItem)
                    fragment.mainViewModel.selectedDistrictFilter = filterItem

                    // Count 2 marks the district level. Back-press counting restarts at this step.
                    fragment.selectionCount = 2
                    fragment.backPressCount = 0
                    fragment.mainViewModel.geocodeData.city = filterItem.filterName
                    // Coordinates come from the district whose id matches the filter id. With no
                    // match or no loaded list, the earlier coordinates remain.
                    fragment.mainViewModel.districtStates.value?.forEach {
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
                    // Detaching the adapter clears the district list while sub-districts load or
                    // the location is submitted.
                    fragment.binding.quickStates.adapter = null
                    if (fragment.isChangingLocation) {
                        fragment.eventTracker.logEvent("district_selected")
                    } else {
                        fragment.eventTracker.logEvent("onb_district_selected")
                    }
                    // Changing location always fetches sub-districts. During onboarding remote
                    // config decides, otherwise the district is submitted right away.
                    if (FirebaseRemoteConfigUtil.askForSubdistrict() || fragment.isChangingLocation) {
                        fragment.mainViewModel.loadSubDistricts(filterItem.filterId)
                    } else {
                        fragment.binding.quickStates.hideView()
                        fragment.submitLocation()
                    }
                }
            }
        }

        // The location chip is never highlighted, since it only triggers the lookup.
        if (filterItem.filterId != "location") {
            fragment.statesAdapter?.selectItem(position)
        }
    }
}
