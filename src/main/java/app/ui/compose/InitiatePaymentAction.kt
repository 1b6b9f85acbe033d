/*
 * Click handler: records a submission event, then starts a payment with the shared name.
 */
package app.ui.compose

import app.share.EventTracker
import com.android.zero.viewmodels.PaymentPreviewViewModel
import kotlin.jvm.internal.Ref

class InitiatePaymentAction(
    private val viewModel: PaymentPreviewViewModel,
    private val nameRef: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackEventWithData("quick_comment_name", "submitted", false)
        // The reference is read at click time, so edits made to it after construction are used.
        viewModel.initiatePayment(nameRef.element)
    }
}
