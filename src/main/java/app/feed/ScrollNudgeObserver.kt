/*
 * On true, stores the current time as lastSeenTime and smoothly scrolls the feed list 500 pixels
 * down.
 */
package app.feed

import androidx.lifecycle.Observer
import com.android.zero.short_page.ShortPageFragment

class ScrollNudgeObserver(val fragment: ShortPageFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) {
            fragment.lastSeenTime = System.currentTimeMillis()
            fragment.binding.feedList.recyclerView.smoothScrollBy(0, 500)
        }
    }
}
