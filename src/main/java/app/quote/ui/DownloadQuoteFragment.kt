/*
 * Shows a Compose page for downloading a quote, with a DownloadQuoteViewModel and a QuoteViewModel
 * seeded from values passed to create(). create() keeps the bitmaps in fields and the other values
 * in the arguments bundle. onViewCreated reads them once, but only while the download view model
 * has neither a media item nor a bitmap, and then hands both view models to DownloadQuotePage.
 * Both view models are scoped to the fragment, so after a configuration change they keep their
 * state and the seeding is skipped. The view binding is valid only between onCreateView and
 * onDestroyView.
 */
package app.quote.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.share.CommonUtils
import app.share.UserPrefs
import app.theme.AppTheme
import app.ui.base.BaseFragment
import app.ui.quotes.DownloadQuotePage
import com.android.zero.common.ApplicationContext
import app.ui.binding.DownloadQuoteFragmentBinding
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.data.models.getFirstQuoteTemplate
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.viewmodels.DownloadQuoteViewModel
import com.android.zero.viewmodels.QuoteViewModel

class DownloadQuoteFragment : BaseFragment() {

    /**
     * Set only by create() before the fragment is shown. These values are read once in
     * onViewCreated to seed the view models. The bitmaps are plain fields (too large for the
     * arguments); the rest is kept in the arguments, so a fragment recreated after process death
     * gets it back.
     */
    private var bitmapWithImage: Any? = null
    private var bitmapWithoutImage: Any? = null
    private var isVideo: Boolean
        get() = arguments?.getBoolean("is_video") ?: false
        set(value) {
            // Each setter writes into the existing bundle, or a new one on first use, so the three
            // properties add their keys alongside each other instead of replacing the whole
            // arguments.
            arguments = (arguments ?: Bundle()).apply { putBoolean("is_video", value) }
        }
    private var mediaItem: MediaItem?
        get() = arguments?.getParcelable("media_item")
        set(value) {
            arguments = (arguments ?: Bundle()).apply { putParcelable("media_item", value) }
        }
    /**
     * Only the wrapped MediaPostWidgetDataConfig is stored, since that is the parcelable part.
     * Each read builds a new VerMediaPostWidgetViewConfig around it.
     */
    private var postConfig: VerMediaPostWidgetViewConfig?
        get() = arguments?.getParcelable<MediaPostWidgetDataConfig>("post")?.let { VerMediaPostWidgetViewConfig(it) }
        set(value) {
            arguments = (arguments ?: Bundle()).apply { putParcelable("post", value?.mediaPostWidgetDataConfig) }
        }

    private var _binding: DownloadQuoteFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    /**
     * ViewModelProvider(this) scopes the model to the fragment, so the same instance comes back
     * after rotation. lazy delays creation until onViewCreated first touches it.
     */
    private val downloadViewModel by lazy { ViewModelProvider(this)[DownloadQuoteViewModel::class.java] }

    private val quoteViewModel by lazy { ViewModelProvider(this)[QuoteViewModel::class.java] }

    override fun getFragmentName(): String = "DownloadQuoteFragment"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        CommonUtils.logDebug("ROBIN", "onCreateView")
        _binding = DownloadQuoteFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment object lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.logDebug("ROBIN", "onViewCreated: Aaya")
        // Only seed the view models on first creation, not after a configuration change
        if (downloadViewModel.mediaItem.value == null && downloadViewModel.bitmapWithImage.value == null) {
            CommonUtils.logDebug("ROBIN", "Ander Aaya")
            val isPremium = UserPrefs.isQuotesSubscribed()
            downloadViewModel.setBitmapWithImage(bitmapWithImage)
            // With a media item it is the item's thumbnail path, which a recreated fragment takes from the item.
            downloadViewModel.setBitmapWithoutImage(bitmapWithoutImage ?: mediaItem?.thumbnailPath)
            downloadViewModel.setIsVideo(isVideo)
            downloadViewModel.setIsPremium(isPremium)
            downloadViewModel.setMediaItem(mediaItem)
            // Only the video path initialises the quote view model and the post here. For images,
            // DownloadQuotePage receives a quoteViewModel that this fragment has not set up.
            if (isVideo) {
                val firstQuoteTemplate = getFirstQuoteTemplate()
                val user = UserPrefs.getUser()
                val isLoggedOut = !UserPrefs.isLoggedIn(ApplicationContext.activityContext)
                // The phone number is passed only when allowContact is true. A null user or false
                // gives an empty string.
                val name = if (user?.allowContact == true) user?.phoneNumber ?: "" else ""
                // When showMyAddress is true the complete address is used, otherwise the display
                // location. A missing user or location ends as an empty string.
                val address = (if (user?.showMyAddress == true) {
                    user?.location?.completeAddress
                } else {
                    user?.location?.displayLocation
                }) ?: ""
                quoteViewModel.initValues(
                    showImage = true,
                    mediaUrl = "",
                    userName = user?.getCapitalName() ?: "",
                    userImage = user?.imageUrl ?: "",
                    profession = user?.profession ?: "",
                    bio = user?.bio ?: "",
                    phoneNumber = name,
                    address = address,
                    showDate = true,
                    isPremium = isPremium,
                    isGuestUser = isLoggedOut
                )
                quoteViewModel.setTemplate(firstQuoteTemplate)
                downloadViewModel.setPost(postConfig)
            }

        }
        val composeView = binding.mainView
        with(composeView) {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends together
            // with the view that onDestroyView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    DownloadQuotePage(
                        viewModel = downloadViewModel,
                        videoViewModel = quoteViewModel,
                        onBackPress = { requireActivity().onBackPressed() },
                        lifecycleOwner = viewLifecycleOwner
                    )
                }
            }
        }
    }


    companion object {
        /**
         * The property setters inside apply put isVideo, mediaItem and postConfig into the
         * arguments. The two bitmaps live only in fields, so they are null in a fragment the
         * system recreates.
         */
        fun create(
            bitmapWithImage: Any?,
            bitmapWithoutImage: Any?,
            isVideo: Boolean,
            mediaItem: MediaItem?,
            postConfig: VerMediaPostWidgetViewConfig?
        ): DownloadQuoteFragment {
            return DownloadQuoteFragment().apply {
                this.bitmapWithImage = bitmapWithImage
                this.bitmapWithoutImage = bitmapWithoutImage
                this.isVideo = isVideo
                this.mediaItem = mediaItem
                this.postConfig = postConfig
            }
        }
    }

}
