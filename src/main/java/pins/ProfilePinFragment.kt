/*
 * Hosts a Compose pin bottom sheet inside a fragment view. It reads its selection type, pin model,
 * user, share type and position from the arguments Bundle built by newInstance. Each time the view
 * is created, it sets the compose content, wires the sheet's close action to the activity back
 * press, and hands the argument values to the view model.
 */
package pins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.viewmodels.ProfilePinFragmentViewModel
import app.ui.compose.ShareContentType
import app.ui.compose.PinBottomSheet
import app.ui.binding.ProfilePinFragmentBinding
import app.models.ProfileSection
import org.koin.java.KoinJavaComponent.inject
import app.story.PostRepo

class ProfilePinFragment : BaseFragment() {

    /**
     * Each of these getters rereads the arguments on every access, and missing or mistyped entries
     * fall back to null or to the defaults shown.
     */
    private val user: User? get() = arguments?.getParcelable("user")
    private val selectionType: ProfileSection get() = arguments?.getSerializable("selection_type") as? ProfileSection ?: ProfileSection.SELECTION
    private val pinModel: ProfilePinModel? get() = arguments?.getParcelable("pin_model")
    private val shareType: ShareContentType get() = arguments?.getSerializable("share_type") as? ShareContentType ?: ShareContentType.CARD
    val position get() = arguments?.getInt("position") ?: 0

    private val viewModel: ProfilePinFragmentViewModel by lazy {
        ViewModelProvider(this)[ProfilePinFragmentViewModel::class.java]
    }
    private var _binding: ProfilePinFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    private val repository: PostRepo by inject(PostRepo::class.java)

    companion object {
        /**
         * Creates a new ProfilePinFragment instance.
         * This is a way to encapsulate fragment creation and pass any required data.
         */
        fun newInstance(
            type: ProfileSection = ProfileSection.SELECTION,
            pinModel: ProfilePinModel?=null,
            user: User? = null,
            initialShareTypeParam: ShareContentType = ShareContentType.CARD,
            position: Int = 0
        ): ProfilePinFragment {
            // Values are kept in the arguments Bundle, so a fragment the system recreates gets them back.
            val fragment = ProfilePinFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("selection_type", type)
                putParcelable("pin_model", pinModel)
                putParcelable("user", user)
                putSerializable("share_type", initialShareTypeParam)
                putInt("position", position)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfilePinFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released while the fragment instance
        // stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which matches
            // the binding's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PinBottomSheet(
                    closeBottomSheet = {
                        requireActivity().onBackPressed()
                    },
                    viewModel = viewModel,
                    postRepo = repository
                )
            }
        }

        // Runs on every view creation, so the view model is re-initialised from the arguments each
        // time the view is rebuilt.
        viewModel.initValues(selectionType,pinModel,user,shareType,position)

    }

    override fun getFragmentName(): String {
        return "ProfilePinFragment"
    }

}
