/*
 * Click handler, callable as a plain function, that drops repeat clicks within one second, marks
 * the post as read when it has an id, then reports a stopped feed state.
 */
package app.ui.compose

import com.android.zero.analytics.SessionTracker
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import app.feed2.FeedState
import kotlin.jvm.internal.Ref

class PostReadTracker(
    private val lastClickTime: Ref.LongRef,
    startTime: Long,
    private val config: VerMediaPostWidgetViewConfig,
    private val onClick: (FeedState) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val current = System.currentTimeMillis()
        // Ignore clicks arriving within a second of the previous one
        if (current - lastClickTime.element < 1000L) {
            return
        }
        lastClickTime.element = current
        val data = config.mediaPostWidgetDataConfig
        data.id?.let { SessionTracker.markPostReads(it) }
        onClick(FeedState.StoppedState)
    }
}
