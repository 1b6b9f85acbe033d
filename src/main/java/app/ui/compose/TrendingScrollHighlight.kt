/*
 * Suspending sequence that scrolls a lazy grid to its second item and turns a highlight flag on.
 * It calls the completion callback after 100 ms and clears the flag one second later.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.helpers.reportException

suspend fun TrendingScrollHighlight(
    lazyGridState: LazyGridState,
    onHighlightComplete: () -> Unit,
    isHighlightVisible: MutableState<Boolean>
) {
    try {
        lazyGridState.animateScrollToItem(1, 0)
    } catch (e: Exception) {
        e.reportException()
    }

    isHighlightVisible.value = true

    kotlinx.coroutines.delay(100)
    onHighlightComplete()

    kotlinx.coroutines.delay(1000)
    isHighlightVisible.value = false
}
