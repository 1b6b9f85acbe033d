/*
 * A single-method callback that receives the final PaymentStatus; being a fun interface, it
 * accepts lambdas.
 */
package payment

import app.models.PaymentStatus

fun interface PaymentResultListener {
    fun onResult(result: PaymentStatus)
}
