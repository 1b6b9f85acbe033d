/*
 * Waits until the feed list has an adapter and a visible first item, then calls onPageChanged(0).
 * Until then it re-posts itself on the main looper every second and counts attempts in a shared
 * IntRef.
 */
package app.feed

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.short_page.ShortPageFragment
import kotlin.jvm.internal.Ref

class ScrollRetryRunnable(
    val fragment: ShortPageFragment,
    val retryCounter: Ref.IntRef
) : Runnable {
    override fun run() {
        if (fragment.binding.feedList.recyclerView.adapter != null) {
            if ((fragment.binding.feedList.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) {
                // If the counter starts at 0, at most five retries follow the first run, about
                // five seconds. After that it stops silently.
                if (retryCounter.element < 5) {
                    retryCounter.element++
                    Handler(Looper.getMainLooper()).postDelayed({
                        run()
                    }, 1000)
                }
            } else {
                fragment.onPageChanged(0)
            }
        } else {
            if (retryCounter.element < 5) {
                retryCounter.element++
                Handler(Looper.getMainLooper()).postDelayed({ run() }, 1000)
            }
        }
    }
}
