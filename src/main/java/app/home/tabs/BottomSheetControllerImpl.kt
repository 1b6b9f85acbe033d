/*
 * Wraps the Material BottomSheetBehavior found on the view passed to attach(). expand and collapse
 * set its state, and isCollapsed reads it. Until attach() runs, the initialized flag turns expand
 * and collapse into no-ops and makes isCollapsed report true. Callers can therefore call them
 * early without touching the uninitialized lateinit behavior.
 */
package app.home.tabs

import android.view.View
import com.android.zero.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetControllerImpl : BottomSheetController {
    // Only usable after attach() has been called
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var initialized = false

    override fun expand() {
        if (initialized) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun collapse() {
        if (initialized) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun isCollapsed(): Boolean {
        return if (!initialized) true
        else bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun attach(view: View) {
        bottomSheetBehavior = BottomSheetBehavior.from(view)
        val res = view.context.resources
        bottomSheetBehavior.peekHeight =
            res.getDimensionPixelOffset(R.dimen.bottom_sheet_peek_height)
        bottomSheetBehavior.expandedOffset =
            res.getDimensionPixelOffset(R.dimen.bottom_sheet_expanded_offset)
        // With fit-to-contents off, the expanded state stops at expandedOffset from the top
        // instead of at the content height.
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        initialized = true
    }
}
