/*
 * Hosts a Compose buy-plan screen inside a fragment view and feeds the plan id given to
 * newInstance into a DownloadQuoteViewModel scoped to this fragment. The view binding exists only
 * between onCreateView and onDestroyView, so the Compose content is attached in onViewCreated
 * after inflation. Back presses go to the host activity. A guest-user action removes this fragment
 * and then shows the login bottom sheet on the main thread after a short delay.
 */
package app.quote.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.base.BaseFragment
import app.helpers.reportException
import app.theme.DimensionProvider
import app.ui.binding.BuyPlanFragmentBinding
import app.ui.quotes.DownloadQuoteRoute
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.DownloadQuoteViewModel

class BuyPlanFragment : BaseFragment() {
    companion object {
        fun newInstance(id: String?): BuyPlanFragment = BuyPlanFragment().apply {
            planId = id
        }
    }

    /**
     * Set only through newInstance. It lives in a field rather than in the arguments bundle, so a
     * fragment the system rebuilds starts with null here.
     */
    private var planId: String? = null
    override fun getFragmentName(): String = "BuyPlanFragment"

    private var _binding: BuyPlanFragmentBinding? = null
    /**
     * Non-null accessor that is valid only while the view exists; reading it after onDestroyView
     * throws, because _binding is cleared there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BuyPlanFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private val viewModel: DownloadQuoteViewModel by lazy {
        ViewModelProvider(this)[DownloadQuoteViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the plan id, which may be null, into the view model before the Compose content
        // reads it.
        viewModel.setSelectedPlanId(planId)

        // Disposes the composition when the view's lifecycle is destroyed, in step with the
        // binding being cleared in onDestroyView.
        binding.mainView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.mainView.setContent {
            DimensionProvider {
                DownloadQuoteRoute.BuyPlanView(
                    viewModel = viewModel,
                    onBackPress = {
                        requireActivity().onBackPressed()
                    },
                    onGuestUserAction = {
                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.beginTransaction()
                            .remove(this@BuyPlanFragment).commit()
                        val baseActivity = ApplicationContext.activityContext as BaseActivity
                        try {
                            val activity = ApplicationContext.activityContext as BaseActivity
                            if (!activity.isFinishing && !activity.isDestroyed)
                                // The 100 ms delay lets the asynchronous fragment removal commit
                                // before the login sheet appears; the finishing and destroyed
                                // checks run only once, when the task is posted.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { activity.showLoginBottomSheet(null, baseActivity) }, 100
                                )
                        } catch (ex: java.lang.Exception) {
                            ex.reportException()
                        }
                    }
                )
            }
        }
    }
}
