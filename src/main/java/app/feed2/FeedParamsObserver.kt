/*
 * Reloads the feed with a posted query string appended to the fragment's base URL.
 */
package app.feed2

import androidx.lifecycle.Observer
import app.links.appendQuery
import com.android.zero.feedv2.FeedFragment
import com.android.zero.viewmodels.FeedParamsViewModel

class FeedParamsObserver(private val fragment: FeedFragment) : Observer<String?> {
    override fun onChanged(urlParam: String?) {
        urlParam?.let {
            fragment.loadFeed(fragment.buildFeedUrl().appendQuery(it))
        }
        // Resetting to null consumes the value, and the null callback that follows loads nothing
        // because of the let.
        FeedParamsViewModel.feedParams.postValue(null)
    }
}
