/*
 * On true, smooth-scrolls the feed list to the item after lastVisiblePosition. False values are
 * ignored.
 */
package app.feed2

import androidx.lifecycle.Observer
import com.android.zero.feedv2.FeedFragment

class ScrollOnShowObserver(private val fragment: FeedFragment) : Observer<Boolean> {
    override fun onChanged(show: Boolean) {
        if (show) {
            fragment.binding.videoOnlyList.recyclerView.smoothScrollToPosition(fragment.lastVisiblePosition + 1)
        }
    }
}
