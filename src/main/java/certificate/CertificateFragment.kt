/*
 * Plays a Lottie animation next to Compose content from CertificateComposables, both inside one
 * view-binding layout. The binding exists only between onCreateView and onDestroyView.
 * onViewCreated starts the animation and attaches the composable, and onPause calls
 * setLightSystemBars on the host activity.
 */
package certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.share.setLightSystemBars
import app.ui.base.BaseFragment
import app.ui.binding.LottieComposeBinding

class CertificateFragment : BaseFragment(), View.OnClickListener {

    private var _binding: LottieComposeBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, because _binding is null there.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LottieComposeBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment no longer holds the destroyed view hierarchy while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        requireActivity().setLightSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lottie counts repeats after the first run, so the animation plays twice in total.
        binding.animationView.repeatCount = 1
        binding.animationView.playAnimation()
        // This strategy ties the composition to the view tree's lifecycle, so it is disposed when
        // the fragment's view is destroyed, not only when the fragment is.
        binding.composeView.apply {
            // Compose ka content yahan set hoga
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent(CertificateComposables.composableContent)
        }
    }

    override fun onClick(v: View?) {
    }

    override fun getFragmentName(): String {
        return "CertificateFragment"
    }
}
