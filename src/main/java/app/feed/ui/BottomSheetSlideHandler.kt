/*
 * Turns an offset reported by the complaint UI into a half-expanded ratio for the feed's bottom
 * sheet, acting only while the fragment has no pending refresh.
 */
package app.feed.ui

import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetSlideHandler(
    private val fragment: ListFeedFragment,
    private val scope: CoroutineScope
) : (Float) -> Unit {
    override fun invoke(offset: Float) {
        if (offset < 1f && !fragment.hasPendingRefresh) {
            val sheetBehavior = BottomSheetBehavior.from(fragment.binding.bottomSheetContainer)
            sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            // The ratio is what the offset leaves, minus a 0.03 margin: offset 0.4 gives 1 - 0.4 -
            // 0.03 = 0.57.
            fragment.halfExpandedRatio = 1f - offset - 0.03f
            sheetBehavior.halfExpandedRatio = fragment.halfExpandedRatio
            // Setting the flag stops later offsets from resizing the sheet until the fragment
            // clears it.
            scope.launch {
                fragment.hasPendingRefresh = true
            }
        }
    }
}
