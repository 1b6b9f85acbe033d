/*
 * Shows a daily quote popup in Compose and builds its view-model state from the quote kept in the
 * fragment arguments and from the stored user profile. While the fragment is resumed, it darkens
 * the system bars and sets FLAG_SECURE on the activity window. onPause and onDestroy undo both, so
 * the flag and the bar style follow whether the popup is in the foreground. CommonViewModel is
 * marked as popup open once the view is set up, and marked closed when the view and when the
 * fragment are destroyed.
 */
package app.quote.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import app.share.UserPrefs
import app.share.setBlackSystemBars
import app.share.setLightSystemBars
import app.ui.binding.DailyQuotePopupFragmentBinding
import app.ui.quotes.DailyQuotePopupView
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.AudioMediaItem
import com.android.zero.feed.data.models.ImageMediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.data.models.dto.QuoteModel
import com.android.zero.feed.data.models.getFirstQuoteTemplate
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.DailyQuotePopupViewModel

class DailyQuotePopupFragment: BaseFragment() {
    override fun getFragmentName(): String = "DailyQuotePopupFragment"

    // Kept in the arguments, so a fragment recreated after a configuration change or process death
    // gets its quote back.
    var quote: QuoteModel?
        get() = arguments?.getParcelable("quote")
        set(value) {
            // Reuses any existing arguments bundle so that other arguments survive.
            // Fragment.setArguments throws once the fragment's state has been saved, so the quote
            // must be set before that point.
            arguments = (arguments ?: Bundle()).apply { putParcelable("quote", value) }
        }

    private var _binding: DailyQuotePopupFragmentBinding? = null
    private val binding get() = _binding!!

    val viewModel : DailyQuotePopupViewModel by lazy {
        ViewModelProvider(this)[DailyQuotePopupViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DailyQuotePopupFragmentBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Repeats the onPause cleanup. markPopupIsClosed also runs in onDestroyView, so a full
     * teardown calls it twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().setLightSystemBars()
        setSecureFlag(false)
        CommonViewModel.markPopupIsClosed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        CommonViewModel.markPopupIsClosed()
    }

    override fun onPause() {
        super.onPause()
        requireActivity().setLightSystemBars()
        setSecureFlag(false)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setBlackSystemBars()
        setSecureFlag(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setQuote(quote)
        // Uses the link URL of the quote's media as the selected template id, choosing the
        // concrete media class through isImage, isVideo or isAudio. For example, a video quote
        // yields its VideoMediaItem link url. A null quote, null media, any other media type or a
        // missing link each give an empty string.
        val selectedTemplateId = quote?.media?.let {
            when {
                it.isImage() -> (it as ImageMediaItem).linkData?.url
                it.isVideo() -> (it as VideoMediaItem).linkData?.url
                it.isAudio() -> (it as AudioMediaItem).linkData?.url
                else -> null
            }
        } ?: ""
        val isActive = UserPrefs.isQuotesSubscribed()
        val template = getFirstQuoteTemplate()
        val user = UserPrefs.getUser()
        // True only when no user is logged in.
        val isMemberPlan = !UserPrefs.isLoggedIn(ApplicationContext.activityContext)
        // The phone number is passed only when the user allows contact; no user, contact disabled
        // or a null number each give an empty string.
        val phoneNumber = if (user == null) "" else if (user.allowContact) user.phoneNumber ?: "" else ""
        // Uses the full address when the user chooses to show it, and otherwise only the display
        // location; a null user or location becomes an empty string in the call below.
        val address = if (user == null) null else {
            if (user.showMyAddress)
                user.location?.completeAddress
            else
                user.location?.displayLocation
        }
        // Every string passed here is non-null, because each nullable profile field has already
        // been mapped to an empty string.
        viewModel.initValues(
            true,
            selectedTemplateId,
            user?.name ?: "",
            user?.imageUrl ?: "",
            user?.profession ?: "",
            user?.bio ?: "",
            phoneNumber,
            address ?: "",
            true,
            isActive,
            isMemberPlan
        )
        viewModel.setTemplate(template)
        requireActivity().setBlackSystemBars()

        // The back and quote-selected callbacks are objects that hold this fragment; they are
        // built before setContent, so every recomposition receives the same instances.
        val onPopupBack = PopupBackAction(this)
        val onQuoteSelected = QuoteSelectedAction(this)

        binding.mainView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.mainView.setContent {
            DailyQuotePopupView(
                viewModel = viewModel,
                onBackPress = onPopupBack,
                goToQuotes = onQuoteSelected
            )
        }
        // The secure flag and the popup-open mark are set after the content is attached; onResume
        // sets the flag again each time the fragment returns to the foreground.
        setSecureFlag(true)
        CommonViewModel.markPopupIsOpen()
    }

    /**
     * FLAG_SECURE blocks screenshots and hides the window content on non-secure displays;
     * activity?.window turns this into a no-op when the fragment is detached.
     */
    private fun setSecureFlag(isSecureEnabled: Boolean) {
        if (isSecureEnabled)
            activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        else
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
