/*
 * Suspending sequence that scrolls a lazy grid to its second item, logs an event, then turns a
 * highlight flag on. It calls the completion callback after 200 ms and clears the flag 2 s later.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.helpers.reportException
import app.share.EventTracker

private suspend fun HeadlineScrollHighlight(
    lazyGridState: LazyGridState,
    isHighlightVisible: MutableState<Boolean>,
    onHighlightComplete: () -> Unit
) {
    // A failed scroll is only reported, and the highlight still runs.
    try {
        // Scroll to the item at index 1
        lazyGridState.animateScrollToItem(1, 0)
    } catch (e: Exception) {
        e.reportException()
    }
    EventTracker.trackEventWithData("headline_card", "small_share", false)

    isHighlightVisible.value = true

    kotlinx.coroutines.delay(200)
    onHighlightComplete()

    // Keep highlight visible for 2 seconds
    kotlinx.coroutines.delay(2000)
    isHighlightVisible.value = false
}
