/*
 * Loads the feed with new query parameters. A hidden feed is first made visible, then the built
 * feed URL gets the parameters appended.
 */
package app.feed

import androidx.lifecycle.Observer
import com.android.zero.short_page.ShortPageFragment
import com.android.zero.viewmodels.FeedParamsViewModel
import app.links.appendQuery

class FeedParamsObserver(val fragment: ShortPageFragment) : Observer<String?> {
    override fun onChanged(o: String?) {
        if (o != null) {
            if (fragment.viewModel.visible.value == false) {
                fragment.isFirstLoad = true
                fragment.viewModel.visible.postValue(true)
            }

            val url = fragment.buildFeedUrl().appendQuery(o)
            fragment.loadFeed(url)
        }
        // Runs after every emission, so the latest value left on the shared LiveData is null
        // rather than parameters already handled.
        FeedParamsViewModel.feedParams.postValue(null)
    }
}
