/*
 * Slide callback for the reaction info fragment's bottom sheet: it shows the divider only at rest
 * and triggers back navigation once the sheet slides to hidden. State changes are ignored.
 */
package app.feed.ui

import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetSlideCallback(private val host: ReactionInfoFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        Log.d("TAG", "onSlide: $slideOffset")

        // Show the divider only at offset 0
        if (slideOffset == 0f) {
            host.binding.divider.visibility = View.VISIBLE
        } else {
            host.binding.divider.visibility = View.INVISIBLE

            // An offset of exactly -1 means the sheet is hidden
            if (slideOffset == -1f) {
                // The comparison is exact, so an offset of -0.99 only hides the divider; back is
                // pressed only at exactly -1.
                host.requireActivity().onBackPressed()
            }
        }
    }
}
