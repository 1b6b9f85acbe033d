/*
 * Wraps a share-click handler as a no-argument action that, when run, passes a new QuoteShareClick
 * to showPopup.
 */
package app.ui.quotes

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import app.share.CommonUtils

class PopupClickAction(
    private val showPopup: (() -> Unit) -> Unit,
    private val isDailyPopup: Boolean,
    private val onShare: (View, Boolean, CommonUtils.ShareTarget) -> Unit,
    private val popupState: MutableState<DailyQuotePopupComposeView?>,
    private val onOther: (View) -> Unit,
    private val context: Context
) : () -> Unit {
    /**
     * Each call builds a fresh QuoteShareClick from the same constructor values.
     */
    override fun invoke() {
        showPopup(
            QuoteShareClick(isDailyPopup = isDailyPopup, onShare = onShare, popupState = popupState, onOther = onOther, context = context)
        )
    }
}
