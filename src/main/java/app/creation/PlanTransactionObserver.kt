/*
 * Opens the payment screen when a plan transaction arrives. It logs a boost initiation, then shows
 * GenericPaymentFragment over the activity content. The listener it passes writes the payment
 * result back to the upload fragment's view model.
 */
package app.creation

import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.share.openFragment
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import payment.GenericPaymentFragment

class PlanTransactionObserver(
    private val fragment: UploadStatusFragment,
) : Observer<PlanTransactionResponse?> {
    override fun onChanged(value: PlanTransactionResponse?) {
        // Once paymentSuccess holds a result, later transactions no longer open a second payment
        // screen.
        if (value != null && fragment.viewModel.paymentSuccess.value == null) {
            fragment.eventTracker.trackAction(
                eventType = "boost_post",
                eventDesc = "creation: initiated",
            )
            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                .apply {
                    openFragment(
                        GenericPaymentFragment.newInstance(value, UploadPaymentStatusListener(fragment)),
                        containerId = android.R.id.content,
                        addToBackStack = true,
                    )
                }
            // Resetting planLiveData to null stops the same transaction from being handled again.
            // The null posted here fails the check above.
            fragment.viewModel.planLiveData.postValue(null)
        }
    }
}
