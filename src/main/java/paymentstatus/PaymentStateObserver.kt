/*
 * Copies each RequestStatus emitted by LiveData into a Compose MutableState, so readers of that
 * state recompose, and logs the value under a debug tag.
 */
package paymentstatus

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.share.CommonUtils
import app.models.RequestStatus

class PaymentStateObserver(private val state: MutableState<RequestStatus>) : Observer<RequestStatus> {
    override fun onChanged(o: RequestStatus) {
        state.value = o
        CommonUtils.logDebug("GenericPaymentFragment", o.toString())
    }
}
