/*
 * Reacts to state changes of the list feed's bottom sheet. Each state is logged, and the expanded,
 * collapsed and half-expanded states also update the fragment's drag handle, background, status
 * bar or sheet state. Collapsing records a timestamp that the half-expanded branch compares
 * against, then opens complaint creation through a deep link and tracks a swipe event. Slide
 * callbacks only log the offset.
 */
package app.feed.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.android.zero.R
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.share.CommonUtils
import app.share.EventTracker
import app.share.hideView
import app.share.makeVisible
import app.permission.DeepLinkHandler

class BottomSheetStateListener(private val fragment: ListFeedFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                CommonUtils.logDebug("BottomSheet", "Dragging")
                // Of the transient states, only dragging is forwarded to the fragment; settling
                // and hidden are only logged.
                fragment.updateDragState()
            }
            BottomSheetBehavior.STATE_SETTLING -> CommonUtils.logDebug("BottomSheet", "Settling")
            BottomSheetBehavior.STATE_EXPANDED -> {
                CommonUtils.logDebug("BottomSheet", "Expanded")
                // When the sheet is fully expanded, the drag handle is hidden and the sheet
                // background is replaced by plain white.
                fragment.binding.dragHandle.hideView()
                fragment.binding.bottomSheetContainer.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                fragment.resetStatusBar()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                CommonUtils.logDebug("BottomSheet", "Collapsed")
                fragment.binding.dragHandle.makeVisible()
                fragment.binding.bottomSheetContainer.setBackgroundResource(R.drawable.bottom_sheet_bg)
                // This timestamp feeds the one-second check in the half-expanded branch.
                fragment.lastScrollTime = System.currentTimeMillis()
                // The status bar reset is posted to run 10 ms later on the main looper rather than
                // inside this callback.
                Handler(Looper.getMainLooper()).postDelayed({ fragment.resetStatusBar() }, 10L)
                DeepLinkHandler.handleDeepLink("/complain_creation")
                EventTracker.trackEventWithData("complain_creation_opened", "swipe_down", false)
            }
            BottomSheetBehavior.STATE_HIDDEN -> CommonUtils.logDebug("BottomSheet", "Hidden")
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                CommonUtils.logDebug("BottomSheet", "Half Expanded")
                // True once more than a second has passed since the sheet collapsed
                val isUserInteraction = System.currentTimeMillis() - fragment.lastScrollTime > 1000L
                fragment.updateSheetState(isUserInteraction)
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        CommonUtils.logDebug("BottomSheet", "Sliding Offset: $slideOffset")
    }
}
