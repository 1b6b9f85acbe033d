/*
 * When invoked from a coroutine, animates the pager from its current page back to the previous
 * one.
 */
package app.status.scroll

import androidx.compose.foundation.pager.PagerState

class ScrollToPreviousPage(private val pagerState: PagerState) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)  // Smooth animation
    }
}
