/*
 * Shared stateless listener that opens a bottom sheet fully expanded when it is shown; a dialog
 * that is not a BottomSheetDialog throws on the cast.
 */
package app.cards

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object ExpandOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        (di as BottomSheetDialog)
            .behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
