/*
 * Callback for a Boolean result, which it ignores. It launches a feed reload in the fragment's
 * lifecycle scope, resets the category filter UI and clears the feed params.
 */
package app.feed.ui

import androidx.lifecycle.lifecycleScope
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.viewmodels.FeedParamsViewModel
import kotlinx.coroutines.launch

class FeedSeenCallback(private val fragment: ListFeedFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.lifecycleScope.launch {
            fragment.loadFeedData(true)
        }
        fragment.binding.viewCategoryFilters.resetUI(false)
        FeedParamsViewModel.updateFeedParams(null)
    }
}
