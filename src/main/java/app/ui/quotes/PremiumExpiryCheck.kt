/*
 * Invokes onFreeQuote when CommonViewModel.checkQuotePremiumExpiry() returns false, otherwise
 * onPremiumQuote; exactly one runs per call.
 */
package app.ui.quotes

import com.android.zero.viewmodels.CommonViewModel

class PremiumExpiryCheck(
    private val onFreeQuote: () -> Unit,
    private val onPremiumQuote: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!CommonViewModel.checkQuotePremiumExpiry()) {
            onFreeQuote()
        } else {
            onPremiumQuote()
        }
    }
}
