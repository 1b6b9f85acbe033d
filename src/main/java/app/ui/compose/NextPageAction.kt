/*
 * Scrolls the pager forward one page with animation, and does nothing when the last poll is
 * already showing.
 */
package app.ui.compose

import androidx.compose.foundation.pager.PagerState

import com.android.zero.feed.data.models.Poll

class NextPageAction(val pagerState: PagerState, val polls: List<Poll>) {
    suspend operator fun invoke()  {
        if (pagerState.currentPage < (polls.size - 1)) {
            pagerState.animateScrollToPage(
                pagerState.currentPage + 1
            )
        }
    }
}
