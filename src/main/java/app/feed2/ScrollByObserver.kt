/*
 * On true, stamps lastAccessTime and then smooth-scrolls the list down 500 pixels, so
 * FeedScrollListener's one-second guard ignores this scroll.
 */
package app.feed2

import androidx.lifecycle.Observer
import com.android.zero.feedv2.FeedFragment

class ScrollByObserver(private val fragment: FeedFragment) : Observer<Boolean> {
    override fun onChanged(show: Boolean) {
        if (show) {
            fragment.lastAccessTime = System.currentTimeMillis()
            fragment.binding.videoOnlyList.recyclerView.smoothScrollBy(0, 500)
        }
    }
}
