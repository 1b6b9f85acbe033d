package app.locationpicker

import com.android.zero.feed.data.models.FilterItem

/**
 * Handles state chip clicks. "location" starts automatic lookup, "more" only moves the highlight,
 * and other ids select that state.
 */
class StateFilterHandler(val fragment: LocationPickerFragment) : Function2<FilterItem, Int, Unit> {
    override fun invoke(filterItem: FilterItem, position: Int) {
        if (filterItem.filterId != "more") {
            when (filterItem.filterId) {
                "location" -> {
                    if (fragment.isChangingLocation) {
                        fragment.eventTracker.logEventWithSource("loc_auto_find_clicked", "from_state")
                    } else {
                        fragment.eventTracker.logEventWithSource("onb_loc_auto_find_clicked", "from_state")
                    }
                    fragment.binding.autoFind.performClick()
                }
                else -> {
                    // Removed only when set; the null check covers the !! below.
                    if (fragment.itemDecoration != null) {
                        fragment.binding.quickStates.removeItemDecoration(fragment.itemDecoration!!)
                    }
                    fragment.mainViewModel.lastSelectedIndex = position
                    fragment.selectFilter(filterItem)
                }
            }
        }

        // The location chip is never highlighted; every other id, "more" included, is.
        if (filterItem.filterId != "location") {
            fragment.statesAdapter?.selectItem(position)
        }
    }
}
