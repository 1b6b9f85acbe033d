/*
 * Reacts to filter selection and filter visibility changes from the feed's filter bar. A selection
 * either opens its tap action as a deep link or builds a distance-type feed URL and pushes it to
 * the fragment as a new request, counting a load only when the category changes.
 */
package app.feed.ui

import android.os.Handler
import android.os.Looper
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.FilterItem
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.viewmodels.CommonViewModel
import app.feed.listeners.FilterSelectionListener
import feed.url.FeedUrlBuilder
import app.permission.DeepLinkHandler
import app.share.CommonUtils

/** [FilterSelectionListener] that loads the feed of the selected filter. */
class FilterClickListener(val fragment: ListFeedFragment) : FilterSelectionListener {
    override fun onFilterSelected(selectedItem: FilterItem, shouldRefreshUI: Boolean) {
        val b = fragment
        b.eventTracker.logEventWithAction(
            "channel_click", selectedItem.filterId, true
        )
        // Filters with a tap action only navigate; no feed request is made for them.
        if (selectedItem.tapAction != null) {
            DeepLinkHandler
                .handleTapAction(
                    fragment.binding.root.context,
                    selectedItem.tapAction
                )
            return
        }
        // Compares with the "cat=" form of the id, so filterId "12" against a category of "cat=12"
        // counts as unchanged and skips the bump.
        if (CommonViewModel.feedCategory != "cat=" + selectedItem.filterId) {
            b.bumpLoadCount()
        }
        val url: String = FeedUrlBuilder.getFeedUrl(
            selectedItem,
            type = "distance"
        )
        val request = Request(url)

        // The new argument uses 1 with showHeader false, and shouldRefreshUI is passed through
        // unchanged.
        b.onRequestUpdate(
            FeedListArgument(
                request,
                1,
                showHeader = false
            ), shouldRefreshUI
        )
    }

    override fun onFilterToggled(isVisible: Boolean) {
        val b = fragment
        // isLoaded is set on the first visible toggle and never reset in this listener.
        if (!b.isLoaded && isVisible) {
            b.isLoaded = true
        }
        CommonUtils.logDebug("TabsCategories 2", "horizontal, isLoaded = $isVisible")
        // Posting to the main looper runs the tab logging after the current message.
        Handler(Looper.getMainLooper())
            .post { b.logTabsArrangement(isVisible) }
    }
}
