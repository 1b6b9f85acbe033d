/*
 * Handles a tap on a filter chip, first resetting tab timing and logging the click. A chip with a
 * tap action is passed to the deep-link handler. Any other chip reloads the list from a URL built
 * with type "distance".
 */
package app.feed.ui

import app.feed.listeners.FilterSelectionListener
import feed.url.FeedUrlBuilder
import app.permission.DeepLinkHandler
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.FilterItem
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.viewmodels.CommonViewModel

class FilterItemClickHandler(
    private val fragment: ListFeedFragment,
) : FilterSelectionListener {
    override fun onFilterToggled(isChecked: Boolean) {}

    override fun onFilterSelected(
        filterItem: FilterItem,
        isRefresh: Boolean
    ) {
        CommonViewModel.resetTabsTiming()
        fragment.eventTracker.logEvent("channel_click", filterItem.filterId, true)

        if (filterItem.tapAction != null) {
            DeepLinkHandler.handleTapAction(
                fragment.binding.root.context,
                filterItem.tapAction)

        } else {
            // The load count is bumped only when the category changes. Example: filterId 12 while
            // feedCategory is "cat=12" skips the bump, but the list still reloads.
            if (CommonViewModel.feedCategory != "cat=${filterItem.filterId}") {
                fragment.bumpLoadCount()
            }
            val url = FeedUrlBuilder.getFeedUrl(
                filterItem,
                type = "distance"
            )
            // Reloads the list (orientation type 1) from the new filter URL.
            fragment.onRequestUpdate(
                FeedListArgument(
                    Request(url),
                    1
                ),
                isRefresh
            )
        }
    }
}
