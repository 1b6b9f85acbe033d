/*
 * When the feed list comes to rest, starts playback of the current tab's item and, on tabs other
 * than 0, shows the empty card 300 ms later.
 */
package app.feed2

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.feedv2.FeedFragment

class FeedScrollListener(private val fragment: FeedFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // ScrollByObserver stamps lastAccessTime before its programmatic scroll, so a stop
            // within one second of that is ignored.
            if (System.currentTimeMillis() - fragment.lastAccessTime < 1000) {
                return
            }
            fragment.playCurrentItem(fragment.tabIndex)
            if (fragment.tabIndex != 0) {
                Handler(Looper.getMainLooper()).postDelayed({ fragment.showFeedEmptyCard() }, 300)
            }
        }
    }
}
