/*
 * Handles a promotion form submit: it hides the promo dialog, runs the caller's callback, then
 * opens the promotion form deep link carrying the quote id.
 */
package app.ui.quotes

import androidx.compose.runtime.MutableState
import app.permission.DeepLinkHandler

internal class PromotionFormAction(
    private val onSubmitted: () -> Unit,
    private val quoteId: String,
    private val showPromoDialog: MutableState<Boolean>
) {

    fun submit() {
        setBooleanState(showPromoDialog, false)
        onSubmitted()
        DeepLinkHandler.handleDeepLink(
            "https://app.example/app/promotion/form?open_chrome=true&id=$quoteId"
        )
    }
}
