/*
 * Handles a location-changed flag from a feed fragment. On true, it reloads the category filter
 * tabs with the "see all" label, resets promotions, and posts false back to the shared flag. False
 * values are ignored, and a non-Boolean value throws ClassCastException.
 */
package app.feed.ui

import androidx.lifecycle.Observer
import app.feed.story.FilterCategoriesSimpleObserver
import app.share.CommonUtils
import com.android.zero.R
import com.android.zero.common.PromotionManager
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.viewmodels.CommonViewModel

class LocationChangedObserver(private val fragment: ListFeedFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        if (value as Boolean) {
            CommonUtils.logDebug("ListFeedFragment", "Location Changed")
            // Reload the category tabs for the new location
            val filterCategoriesView = fragment.binding.filterCategoriesView
            CommonUtils.logDebug("TabsCategories -4", "updateTabCalled")
            filterCategoriesView.viewModel.getCategoryFilters(
                filterCategoriesView.resources.getString(R.string.see_all),
                true,
                FilterCategoriesSimpleObserver(filterCategoriesView)
            )
            PromotionManager.resetPromotions()
            // Posting false marks the change as handled; when that false value arrives here, the
            // check above skips it.
            CommonViewModel.isLocationUpdated.postValue(false)
        }
    }
}
