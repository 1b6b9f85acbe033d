/*
 * Collects the filter list from the maps fragment's view model and hands each emission to the
 * fragment; collectLatest cancels an unfinished handler whenever newer filters arrive.
 */
package app.feed.ui

import com.android.zero.R
import com.android.zero.feed.presentation.fragment.MapsFragment
import kotlinx.coroutines.flow.collectLatest

class AddDataObserverAction(private val fragment: MapsFragment) {
    suspend operator fun invoke() {
        fragment.listFeedViewModel.filterRepository
            .getFilters(false, fragment.resources.getString(R.string.see_all), false)
            .collectLatest { fragment.handleCategoryFilters(it) }
    }
}
