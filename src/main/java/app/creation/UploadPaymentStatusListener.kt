/*
 * Turns a payment result into the fragment's paymentSuccess flag, which PlanTransactionObserver
 * checks. Any status other than PAYMENT_SUCCESS records false.
 */
package app.creation

import app.models.PaymentStatus
import payment.PaymentResultListener

class UploadPaymentStatusListener(
    private val fragment: UploadStatusFragment,
) : PaymentResultListener {
    override fun onResult(transactionStatus: PaymentStatus) {
        val isPaymentSuccessful = transactionStatus == PaymentStatus.PAYMENT_SUCCESS
        fragment.viewModel.paymentSuccess.value = isPaymentSuccessful
    }
}
