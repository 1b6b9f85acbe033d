/*
 * Waits until the fragment's list is ready, then stores the first visible position on the fragment
 * and reports the centered card. The attempt count is kept in a shared IntRef, so the same
 * runnable keeps counting each time it is posted again.
 */
package app.customlist

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

// Retries up to five times, a second apart, until the list has an adapter and a visible item.
class RetryScrollRunnable(
    private val fragment: CustomListFragment,
    private val retryCounter: Ref.IntRef,
) : Runnable {
    override fun run() {
        val adapter = fragment.binding.customListRV.recyclerView.adapter
        if (adapter != null) {
            val layoutManager = fragment.binding.customListRV.recyclerView.layoutManager as LinearLayoutManager
            fragment.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            if (fragment.firstVisiblePosition == RecyclerView.NO_POSITION && retryCounter.element < 5) {
                retryCounter.element = retryCounter.element + 1
                // Each retry waits one second on the main thread and then posts this same runnable
                // to the list view's queue.
                Handler(Looper.getMainLooper()).postDelayed({
                    fragment.binding.customListRV.post(this)
                }, 1000)
            } else if (fragment.firstVisiblePosition != RecyclerView.NO_POSITION) {
                fragment.reportCenteredCard()
            }
        } else if (retryCounter.element < 5) {
            retryCounter.element = retryCounter.element + 1
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.binding.customListRV.post(this)
            }, 1000)
        }
    }
}
