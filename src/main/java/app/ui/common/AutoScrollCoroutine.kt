/*
 * Waits delayMillis, animates the pager one page forward, then stores that page in currentTarget
 * so the caller can react to it.
 */
package app.ui.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun autoScrollCoroutine(
    delayMillis: Long,
    pagerState: PagerState,
    pageCount: Int,
    currentTarget: MutableState<Int>,
) {
    delay(delayMillis)
    // Wraps past the last page, for example currentPage 4 with pageCount 5 gives 0.
    val nextPage = (pagerState.currentPage + 1).mod(pageCount)
    pagerState.animateScrollToPage(nextPage)
    currentTarget.value = nextPage
}
