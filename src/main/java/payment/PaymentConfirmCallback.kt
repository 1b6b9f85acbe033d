/*
 * Links the payment page's confirm callback to the fragment's view model by setting PENDING and
 * starting checkStatus, whatever isConfirmed says.
 */
package payment

import app.models.RequestStatus
import app.quote.ui.PaymentConfirmListener

class PaymentConfirmCallback(private val fragment: GenericPaymentFragment) : PaymentConfirmListener {

    override fun onPaymentConfirmed(isConfirmed: Boolean) {
        fragment.viewModel.status.value = RequestStatus.PENDING
        fragment.viewModel.checkStatus()
    }
}
