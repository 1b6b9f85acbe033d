/*
 * Opens GenericPaymentFragment over the whole content area when the boost view model publishes a
 * transaction. It hands in a PaymentStatusListener so the result flows back to the same fragment.
 */
package app.creation

import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.share.openFragment
import payment.GenericPaymentFragment
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.dto.PlanTransactionResponse

class PlanPaymentObserver(private val fragment: BoostFragment) : Observer<PlanTransactionResponse?>{
    override fun onChanged(value: PlanTransactionResponse?) {
        value?.let { transactionResponse ->
            fragment.eventTracker.logEventWithSource("boost_post", "payment_initiated_from_post")
            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                GenericPaymentFragment.newInstance(transactionResponse,PaymentStatusListener(fragment)),
                android.R.id.content,
                true,
                false
            )
            // Clearing startPayment makes the null check above skip later emissions, so the same
            // transaction is not reopened when observed again.
            fragment.viewModel.startPayment.postValue(null)
        }
    }
}
