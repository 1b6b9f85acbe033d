/*
 * Runs one payment for a plan transaction and reports the outcome to a listener. newInstance
 * stores the transaction and listener as plain properties, which are read in onViewCreated and
 * onDestroy. onViewCreated shows PaymentScreens bound to viewModel.status and, one second later,
 * opens the transaction's redirection URL through the activity. When that page reports back,
 * PaymentConfirmCallback sets the status to PENDING and calls checkStatus on this fragment's view
 * model. When the fragment is destroyed, the status at that moment decides which result the
 * listener receives.
 */
package payment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.models.PaymentStatus
import app.models.RequestStatus
import app.share.CommonUtils
import app.theme.DimensionProvider
import app.ui.base.BaseFragment
import app.ui.binding.BuyPlanFragmentBinding
import app.base.BaseActivity
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import com.android.zero.ui.payment.PaymentViewModel
import paymentstatus.PaymentScreens

/**
 * Runs the payment for a plan transaction and reports the outcome to [resultListener].
 */
class GenericPaymentFragment : BaseFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: BuyPlanFragmentBinding? = null
    private val binding get() = _binding!!
    var transactionResponse: PlanTransactionResponse? = null
    var resultListener: PaymentResultListener? = null
    /**
     * Created on first use and scoped to this fragment; it is public so PaymentConfirmCallback can
     * drive the same status the Compose screen observes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(PaymentViewModel::class.java)
    }

    companion object {
        fun newInstance(
            transactionResponse: PlanTransactionResponse?,
            resultListener: PaymentResultListener?,
        ): GenericPaymentFragment =
            GenericPaymentFragment().apply {
                // Set directly on the instance rather than through fragment arguments, so both
                // values live only as long as this object.
                this.transactionResponse = transactionResponse
                this.resultListener = resultListener
            }
    }

    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    override fun getFragmentName(): String {
        return "GenericBuyFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = BuyPlanFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Only SUCCESS counts as success: PENDING, an error value or a status that was never set
        // (null) all report PAYMENT_ERROR. For example, closing the screen while the check is
        // still PENDING reports an error.
        when (viewModel.status.value) {
            RequestStatus.SUCCESS -> {
                resultListener?.onResult(PaymentStatus.PAYMENT_SUCCESS)
            }
            else -> {
                resultListener?.onResult(PaymentStatus.PAYMENT_ERROR)
            }
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mainView.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // In Compose world
                DimensionProvider() {
                    // The close action goes back only once the status has left PENDING, so the
                    // user cannot leave while a status check is running.
                    PaymentScreens(viewModel.status) {
                        if (viewModel.status.value != RequestStatus.PENDING) {
                            requireActivity().onBackPressed()
                        }
                    }
                }
            }
        }
        CommonUtils.logDebug("GenericPaymentFragment", "Init Called")
        transactionResponse?.let {
            // The payment page opens only when both the transaction and its URL are present;
            // otherwise nothing opens, and onDestroy later reports PAYMENT_ERROR.
            if (transactionResponse?.redirectionInfo?.url != null) {
                viewModel.planTransaction = transactionResponse
                // Opens the payment page 1000 ms after the view is created; closing it starts the
                // status check through PaymentConfirmCallback.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // The delayed task can run after the fragment has been removed; without
                        // this check, requireActivity would throw.
                        if (isAdded) {
                            (requireActivity() as BaseActivity).openUrlForResult(
                                transactionResponse?.redirectionInfo?.url!!,
                                PaymentConfirmCallback(this)
                            )
                        }
                    }, 1000
                )
            }
        }
    }

    override fun onClick(v: View?) {
    }
}
