/*
 * Shows a Compose payment preview over a gradient background and passes the caller's promotion
 * type and supporter config into PaymentPreviewViewModel. When the view model's paymentStart emits
 * a transaction, the fragment logs an event and opens GenericPaymentFragment on the back stack
 * over android.R.id.content. It then resets paymentStart to null. The payment result comes back
 * through the listener lambda into viewModel.paymentStatus. The public properties must be set
 * before the view is created, because onViewCreated copies them.
 */
package payment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.models.PromotionType
import app.paymentui.PaymentPreviewScreen
import app.share.openFragment
import app.share.resolveColor
import app.share.setLightStatusBarColor
import app.ui.base.BaseFragment
import app.ui.binding.ListItemComposeBinding
import app.widgetview.NavigationClickListener
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.TopSupporterDataConfig
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import com.android.zero.viewmodels.PaymentPreviewViewModel

/**
 * Shows the payment preview and opens [GenericPaymentFragment] once a payment is started.
 */
class PaymentPreviewFragment() : BaseFragment() {
    // A new view each time the fragment shows (back from the payment screen too): a view kept from
    // before holds the Compose owners of the destroyed one and would show nothing.
    private lateinit var binding: ListItemComposeBinding

    /**
     * Scoped to this fragment, so it stays alive while the fragment sits on the back stack under
     * the payment screen and can still receive the result.
     */
    private val viewModel: PaymentPreviewViewModel by lazy {
        ViewModelProvider(this).get(PaymentPreviewViewModel::class.java)
    }
    var topSupporterConfig: TopSupporterDataConfig? = null
    var paymentPreviewType: PromotionType? = null
    /**
     * An empty title leaves the layout's own text in place.
     */
    var title = ""

    override fun getFragmentName(): String {
        return "PaymentPreviewFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent; the root of the returned binding is the fragment's view.
        binding = ListItemComposeBinding.bind(layoutInflater.inflate(R.layout.payment_preview_fragment, null))
        return binding.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from GenericPaymentFragment, so the status
        // bar colour is set again after the payment screen.
        requireActivity().setLightStatusBarColor(R.color.color_FFE5DC)
    }

    /**
     * Called immediately after [onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A vertical gradient with the first colour at the top and the second at the bottom.
        binding.rootLayout.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                resolveColor(colorRes = 0, context = requireContext(), colorString = "#FFE5DC"),
                resolveColor(colorRes = 0, context = requireContext(), colorString = "#FFFFFF")
            )
        )

        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // In Compose world
                PaymentPreviewScreen(viewModel = viewModel)
            }
        }
        if(title.isNotEmpty()) binding.textView.text = title
        // Copied into the view model each time a view is created, before observing, so the screen
        // sees the caller's values.
        viewModel.paymentPreviewType = paymentPreviewType
        viewModel.topSupporterDataConfig = topSupporterConfig
        // The observer is tied to viewLifecycleOwner, so it stops with the view. When a new view
        // observes again, LiveData hands it the last value, which is why that value is cleared
        // after use.
        viewModel.paymentStart.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer<PlanTransactionResponse?> { t ->
                if (t != null) {
                    eventTracker.logEventWithAction(
                        eventName = "top_supporter",
                        action = "payment_started"
                    )
                    // The fragment manager comes from the activity held in
                    // ApplicationContext.activityContext; the cast throws if that activity is not
                    // a BaseActivity.
                    val activity: BaseActivity =
                        (ApplicationContext.activityContext as BaseActivity)
                    activity.supportFragmentManager.openFragment(
                        baseFragment = GenericPaymentFragment.newInstance(t) { result ->
                            viewModel.paymentStatus.value = result
                        },
                        containerId = android.R.id.content,
                        addToBackStack = true
                    )
                    // postValue applies asynchronously; the observer then receives null and skips
                    // it, so the same transaction does not open a second payment screen.
                    viewModel.paymentStart.postValue(null)
                }
            })
        binding.imageView.setOnClickListener(
            NavigationClickListener(this, 2))
    }
}
