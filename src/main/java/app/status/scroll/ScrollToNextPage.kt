/*
 * When invoked from a coroutine, animates the pager from its current page to the next one.
 */
package app.status.scroll

import androidx.compose.foundation.pager.PagerState

class ScrollToNextPage(private val pagerState: PagerState) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)  // Smooth animation
    }
}
