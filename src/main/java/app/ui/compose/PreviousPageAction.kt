/*
 * Animates the pager back one page, and does nothing on the first page, index 0.
 */
package app.ui.compose

import androidx.compose.foundation.pager.PagerState

class PreviousPageAction(val pagerState: PagerState) {
    suspend operator fun invoke() {
        if (pagerState.currentPage > 0) {
            pagerState.animateScrollToPage(
                pagerState.currentPage - 1
            )
        }
    }
}
