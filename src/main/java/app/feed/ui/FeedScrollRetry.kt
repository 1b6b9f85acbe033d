package app.feed.ui

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref

import com.android.zero.feed.presentation.fragment.ListFeedFragment

/**
 * A [Runnable] that waits for the feed's RecyclerView to be ready before acting on it.
 *
 * If the RecyclerView has no adapter yet, or no item is visible yet, the runnable is retried
 * up to 5 times with 1-second delays between attempts. Once the first visible position is known,
 * it is stored on the fragment and [ListFeedFragment.trackCenteredCard] is called.
 *
 * @property fragment The [ListFeedFragment] containing the RecyclerView.
 * @property retryCounter A counter used to ensure the mechanism is only retried limited number of times.
 *
 * @see ListFeedFragment
 * @see Ref.IntRef
 */
class FeedScrollRetry(
    private val fragment: ListFeedFragment,
    private val retryCounter: Ref.IntRef
) : Runnable {

    override fun run() {
        with(fragment) {
            // Check if adapter is ready
            if (binding.feedRecycleView.adapter == null) {
                // The counter is shared by both readiness checks and is not reset here, so there
                // are at most 5 retries in total, about 5 seconds. After that the runnable returns
                // without tracking.
                if (retryCounter.element < 5) {
                    retryCounter.element++
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Reposts this same instance so the counter carries over to the next
                        // attempt.
                        this@FeedScrollRetry.run()
                    }, 1000)
                }
                return
            }
            
            // Check if an item is visible yet
            val layoutManager = binding.feedRecycleView.layoutManager as LinearLayoutManager
            // This is written to the fragment before the -1 check, so a failed attempt leaves -1
            // stored there.
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            
            if (firstVisiblePosition == -1) {
                if (retryCounter.element < 5) {
                    retryCounter.element++
                    val retryHandler = Handler(Looper.getMainLooper())
                    retryHandler.postDelayed({
                        // The same retry path as for a missing adapter, sharing the one counter.
                        this@FeedScrollRetry.run()
                    }, 1000)
                }
                return
            }

            trackCenteredCard()
        }

    }
}
