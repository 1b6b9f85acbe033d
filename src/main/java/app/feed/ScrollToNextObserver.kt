/*
 * On true, smoothly scrolls the feed list to the item after lastVisiblePosition.
 */
package app.feed

import androidx.lifecycle.Observer
import com.android.zero.short_page.ShortPageFragment

class ScrollToNextObserver(val fragment: ShortPageFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) {
            fragment.binding.feedList.recyclerView.smoothScrollToPosition(fragment.lastVisiblePosition + 1)
        }
    }
}
