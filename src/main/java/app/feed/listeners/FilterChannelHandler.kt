package app.feed.listeners

import app.dialogs.FeedControllerHolder
import com.android.zero.feed.data.models.FilterItem
import com.android.zero.feed.presentation.fragment.MapsFragment

/**
 * Handles filter chip selection on [MapsFragment].
 */
class FilterChannelHandler(
    val mapNavigator: FeedControllerHolder,
    val mapView: MapsFragment,
) : BaseViewListener(), FilterSelectionListener, ScreenTarget,
    ReactionTarget{

    /**
     * Order matters: clusters reset, filters applied to categoryFilters, widgets reloaded, then
     * the click tracked.
     */
    override fun onFilterSelected(filterItem: FilterItem, selected: Boolean) {
        mapView.mapController?.resetClusters()
        mapView.handleCategoryFilters(
            mapView.listFeedViewModel.filterRepository.resolveSelection(
                filterItem,
                mapView.categoryFilters
            )
        )
        // Runs after handleCategoryFilters so the reload sees the updated filters.
        mapView.loadWidgets()
        mapView.eventTracker.logEventWithAction("channel_click", filterItem.filterId)
    }

    override fun onFilterToggled(isChecked: Boolean) {
    }
}
