/*
 * Maps a payment result onto the boost view model's paymentSuccess flag: true only for
 * PAYMENT_SUCCESS, otherwise false.
 */
package app.creation

import app.models.PaymentStatus
import payment.PaymentResultListener

class PaymentStatusListener(private val fragment: BoostFragment): PaymentResultListener {
    override fun onResult(transactionStatus: PaymentStatus) {
        fragment.viewModel.paymentSuccess.value = transactionStatus == PaymentStatus.PAYMENT_SUCCESS
    }


}
