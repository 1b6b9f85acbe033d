package app.creation

import androidx.lifecycle.Observer
import app.share.ViewUtils

class PaymentProgressObserver(
    private val fragment: UploadStatusFragment,
) : Observer<Boolean> {
    /**
     * True shows paymentProgress; false hides it.
     */
    override fun onChanged(value: Boolean) {
        if (value) {
            ViewUtils.makeVisible(fragment.binding.paymentProgress)
        } else {
            ViewUtils.hideView(fragment.binding.paymentProgress)
        }
    }
}
