/*
 * Hosts the Compose screen for boosting a post and links it to BoostFragmentViewModel. newInstance
 * packs the post id, optional content URI and origin flag into the arguments, and onCreate copies
 * them into the view model. The view model's startPayment and paymentSuccess values drive the
 * payment flow through observers. On final destruction the fragment may ask the user for a rating.
 */
package app.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.share.ReviewCompleteListener
import app.share.ResumeSource
import app.ui.base.BaseFragment
import app.ui.compose.BoostFragmentScreen
import com.android.zero.HomeActivity
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.viewmodels.BoostFragmentViewModel
import com.google.android.play.core.review.ReviewManagerFactory

class BoostFragment : BaseFragment() {
    /**
     * The view model is created on first access and scoped to this fragment, so onCreate, the
     * Compose screen and the observers all share one instance.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(BoostFragmentViewModel::class.java)
    }

    /**
     * Set only through newInstance and held as a plain field, not in the arguments bundle.
     */
    var paymentCallback: PostActionListener? = null

    companion object {
        fun newInstance(
            postId: String,
            contentUrl: String?,
            isFromPost: Boolean,
            postActionCallback:PostActionListener?
        ) =
            BoostFragment().apply {
                paymentCallback = postActionCallback
            arguments = Bundle().apply {
                putString("postId", postId)
                // The contentUri key is written only when a URL is given, so a null URL leaves it
                // absent rather than stored as null.
                contentUrl?.let { uri -> putString("contentUri", uri) }
                putBoolean("isFromPost", isFromPost)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are applied only when postId is present. isFromPost falls back to false if the
        // bundle is somehow gone.
        arguments?.let { bundle ->
            bundle.getString("postId")?.let {
                viewModel.setPostId(it)
                viewModel.setContentUri(arguments?.getString("contentUri"))
                viewModel.isFromPost = arguments?.getBoolean("isFromPost") ?: false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BoostFragmentScreen(viewModel)
            }
        }
    }

    override fun onDestroy() {
        // Skipped during configuration changes so a rotation does not prompt for a rating. It
        // needs the current activity to be a HomeActivity that is not finishing. Remote config
        // then chooses between the Play in-app review flow and the app's own rate-us dialog.
        if (activity?.isChangingConfigurations != true) (ApplicationContext.activityContext as? HomeActivity)?.takeIf { !it.isFinishing }?.let {
            if(FirebaseRemoteConfigUtil.canShowInAppRateUs()){
                val context = (it.applicationContext ?: it)
                val manager = ReviewManagerFactory.create(context)

                val reviewRequest = manager.requestReviewFlow()
                reviewRequest.addOnCompleteListener(ReviewCompleteListener(manager,it))
            }else{
                it.showRateUsDialog()
            }
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Records OTHERS as the resume source each time this screen comes to the foreground.
        ActivityStateManager.setActivityState(ResumeSource.OTHERS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to the view lifecycle, so they detach with the view and are not
        // added twice when the view is recreated.
        viewModel.startPayment.observe(viewLifecycleOwner, PlanPaymentObserver(this))
        viewModel.paymentSuccess.observe(viewLifecycleOwner, BoostSuccessObserver(this))
    }

    override fun getFragmentName(): String {
        return "BoostFragment"
    }

}
