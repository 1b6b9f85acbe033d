/*
 * Observes a nullable query string. For each non-null value it builds a distance-type feed URL
 * with the query appended and stores it on the fragment's list request, if there is one. It then
 * asks SessionTracker to mark the feed seen, with FeedSeenCallback handling the reload.
 */
package app.feed.ui

import androidx.lifecycle.Observer
import app.links.appendQuery
import com.android.zero.analytics.SessionTracker
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import feed.url.FeedUrlBuilder

class FeedQueryObserver(private val fragment: ListFeedFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) {
            val url =
                FeedUrlBuilder.getFeedUrl(null, type = "distance").appendQuery(value)
            fragment.feedViewModel.listArgument?.let { listFeedArguments ->
                listFeedArguments.request?.uri = url
            }
            SessionTracker.markSeenOnServer(FeedSeenCallback(fragment))
        }
    }
}
