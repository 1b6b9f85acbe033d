/*
 * Shows the upload fragment's paymentProgress view while the observed flag is true, and hides it
 * on false.
 */
package app.creation

import androidx.lifecycle.Observer
import app.share.hideView
import app.share.makeVisible

class PaymentProgressObserver(
    private val fragment: UploadStatusFragment,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            fragment.binding.paymentProgress.makeVisible()
        } else {
            fragment.binding.paymentProgress.hideView()
        }
    }
}
