package app.quote.ui

/** Told whether the payment page opened for a result came back confirmed (RESULT_OK). */
interface PaymentConfirmListener {
    fun onPaymentConfirmed(isConfirmed: Boolean)
}
