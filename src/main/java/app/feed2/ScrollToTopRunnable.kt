/*
 * Waits until the feed list has an adapter and a visible item, then plays item 0. Each failed
 * check waits one second on the main thread and then reposts this same runnable through the list's
 * post. All attempts share one retryCounter.
 */
package app.feed2

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.feedv2.FeedFragment
import kotlin.jvm.internal.Ref

class ScrollToTopRunnable(
    private val fragment: FeedFragment,
    private val retryCounter: Ref.IntRef
) : Runnable {
    override fun run() {
        if (fragment.binding.videoOnlyList.recyclerView.adapter != null) {
            val layoutManager = fragment.binding.videoOnlyList.recyclerView.layoutManager as LinearLayoutManager
            // NO_POSITION means no item is laid out yet, even though the adapter is set.
            if (layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) {
                // Retries while the counter is 0 to 4. After the fifth increment the counter is 5,
                // and the chain stops silently.
                if (retryCounter.element < 5) {
                    retryCounter.element++
                    Handler(Looper.getMainLooper()).postDelayed({ fragment.binding.videoOnlyList.post(this) }, 1000)
                }
            } else {
                fragment.playCurrentItem(0)
            }
        } else {
            if (retryCounter.element < 5) {
                retryCounter.element++
                Handler(Looper.getMainLooper()).postDelayed({ fragment.binding.videoOnlyList.post(this) }, 1000)
            }
        }
    }
}
