/*
 * Ignores its Boolean argument, calls loadFeed with null in the fragment's lifecycle scope, then
 * queues ScrollToTopRunnable on the list.
 */
package app.feed2

import androidx.lifecycle.lifecycleScope
import com.android.zero.feedv2.FeedFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LaunchOnShowLambda(private val fragment: FeedFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.lifecycleScope.launch {
            fragment.loadFeed(null)
            // A new counter for each invocation gives each run its own retry budget.
            val retryCounter = Ref.IntRef()
            fragment.binding.videoOnlyList.post(ScrollToTopRunnable(fragment, retryCounter))
        }
    }
}
