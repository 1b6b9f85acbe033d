/*
 * Carries the closing of the payment page back into coroutines. The listener keeps the scope, view
 * model, transaction response and screen callback given at construction. Each onPaymentConfirmed
 * launches paymentClosedCoroutine in that scope on Dispatchers.IO, so the status check runs off
 * the main thread. The null, pending and failed results reach onResult on that IO thread.
 */
package app.ui.quotes

import android.content.Context
import app.quote.ui.PaymentConfirmListener
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import com.android.zero.ui.composeui.quotes.DownloadQuoteScreen
import com.android.zero.viewmodels.DownloadQuoteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentClosedListener : PaymentConfirmListener {

    private val scope: CoroutineScope
    private val model: DownloadQuoteViewModel
    private val response: PlanTransactionResponse
    private val onResult: (DownloadQuoteScreen, String?) -> Unit
    private val context: Context

    constructor(
        scope: CoroutineScope,
        model: DownloadQuoteViewModel,
        response: PlanTransactionResponse,
        onResult: (DownloadQuoteScreen, String?) -> Unit,
        context: Context
    ) {
        this.scope = scope
        this.model = model
        this.response = response
        this.onResult = onResult
        this.context = context
    }

    /**
     * The closed flag is ignored, and every call re-checks the same transaction.
     */
    override fun onPaymentConfirmed(closed: Boolean) {
        scope.launch(Dispatchers.IO) {
            paymentClosedCoroutine(
                response = response,
                viewModel = model,
                onScreenChange = onResult,
                context = context
            )
        }
    }
}
