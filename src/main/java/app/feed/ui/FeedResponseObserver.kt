/*
 * Receives a pair of tab id and next page link, and for the fragment's own tab writes that link
 * into the cached first page before reloading. Pairs for other tabs are ignored.
 */
package app.feed.ui

import androidx.lifecycle.Observer
import com.android.zero.feed.data.models.FeedPageResponse
import com.android.zero.feed.data.models.PageResponse
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment

/** Updates the cached page's next link for the current tab and reloads the feed. */
class FeedResponseObserver(val fragment: ListFeedFragment) : Observer<Pair<*, *>> {
    override fun onChanged(t: Pair<*, *>) {
        val b = fragment
        t!!.let {
            // A missing "arg" argument makes tabId null, so then only a pair whose first value is
            // null matches.
            val tabId = b.arguments?.getParcelable<FeedListArgument>(
                "arg")?.userIdForTabs

            if (it.first == tabId) {
                val request = b.feedViewModel.listArgument?.request
                val next = it.second as String?
                val path = request?.uri
                val response = FeedPageResponse(null, next)

                // The cache is keyed by the request uri; a null request or uri throws here, and an
                // entry must be a FeedPageResponse or the cast fails.
                val cached = b.feedViewModel.feedLoader.commentsCache.data[path!!] as PageResponse?
                if (cached != null) {
                    (cached as FeedPageResponse).next = response.next
                }
                b.feedViewModel.listArgument?.request  = request
                // Reloads with true after the cached page carries the new next link.
                b.loadFeedData(true)
            }
        }
    }
}
