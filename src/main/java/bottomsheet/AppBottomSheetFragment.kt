/*
 * A Material bottom-sheet dialog hosts Compose content, and sheetType decides what is shown.
 * Factory methods can set card data before the sheet is shown. onCreate applies the custom theme
 * and marks a popup as open. onCreateView pauses the shared media player and hosts
 * ShuruBottomSheetUi, whose body comes from BottomSheetContent. onViewCreated forces the sheet
 * fully expanded, and onDismiss clears the popup flag and resumes the player. The download, share
 * and dismiss lambdas are exposed for the content to call, but download and share act only after
 * the content has assigned rootView.
 */
package bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.media3.common.util.UnstableApi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.feed.share.ShareDismissCallback
import app.player.AudioVideoPlayerManager
import app.base.BaseActivity
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.UserPrefs
import app.share.captureAndSaveView
import app.ui.compose.ShuruBottomSheetUi
import notification.utils.showMediaSavedNotification
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.models.HeadlinesCardData
import com.android.zero.models.ResidencyCardData
import com.android.zero.profile.EditProfileViewModel
import com.android.zero.viewmodels.CommonViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Defaults to CREATION when the fragment is built without a factory.
     */
    var sheetType: SheetType = SheetType.CREATION
    internal var subtitle: String? = null
    /**
     * This is the view captured by download and share. While it is null, both actions do nothing.
     */
    internal var rootView: View? = null
    var residencyCard: ResidencyCardData? = null
    var headlinesCard: HeadlinesCardData? = null
    var mediaPostConfig: MediaPostWidgetDataConfig? = null
    var shareDismissCallback: ShareDismissCallback? = null

    internal val viewModel by viewModel<EditProfileViewModel>()

    companion object {
        // The type and subtitle are stored in plain fields on this instance, not in an arguments
        // Bundle.
        fun newInstance(
            shuruBottomSheetType: SheetType,
            subtitle: String?
        ): AppBottomSheetFragment {
            val fragment = AppBottomSheetFragment()
            fragment.sheetType = shuruBottomSheetType
            fragment.subtitle = subtitle

            return fragment
        }

        fun newResidencyCardInstance(
            data: ResidencyCardData?
        ): AppBottomSheetFragment {
            val fragment = AppBottomSheetFragment()
            fragment.sheetType = SheetType.RESIDENCY_CARD
            fragment.residencyCard = data
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it is set in
        // onCreate.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
        // Paired with markPopupIsClosed in onDismiss.
        CommonViewModel.markPopupIsOpen()
    }

    @OptIn(UnstableApi::class)
    @ExperimentalComposeUiApi
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Playback is paused while the sheet is open and resumed in onDismiss.
        AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
        return ComposeView(requireContext())
            .apply {
                // The composition is disposed when the fragment's view lifecycle is destroyed, not
                // when the ComposeView is detached.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    // Only the residency-card, headlines-card and complain-success sheets show a
                    // close button.
                    ShuruBottomSheetUi(
                        showCloseButton = sheetType == SheetType.RESIDENCY_CARD ||
                                sheetType == SheetType.HEADLINES_CARD ||
                                sheetType == SheetType.COMPLAIN_SUCCESS,
                        onClose = DismissAction(this@AppBottomSheetFragment),
                        backgroundColor = colorResource(R.color.white),
                        content = {
                            BottomSheetContent(
                                fragment = this@AppBottomSheetFragment,
                                composeView = this
                            ).Content()
                        }
                    )
                }
            }
    }

    @OptIn(UnstableApi::class)
    override fun onDismiss(dialog: DialogInterface) {
        CommonViewModel.markPopupIsClosed()
        AudioVideoPlayerManager.getInstance(requireContext()).resumePlayer(true)
        view?.setOnTouchListener(null)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            // The Material container view inside the dialog. If it is not found, the sheet keeps
            // its default behaviour.
            val bottomSheet: View? =
                dialog.findViewById(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                behavior.isFitToContents = true
                // With skipCollapsed, dragging down dismisses the sheet instead of stopping at the
                // collapsed height.
                behavior.skipCollapsed = true
            }
        }
    }

    internal val downloadAction = {
        if (isAdded && context != null && rootView != null) {
            // ApplicationContext.activityContext must be a BaseActivity, or this cast throws.
            val activityContext = ApplicationContext.activityContext as BaseActivity
            val uri = activityContext.captureAndSaveView(rootView!!, true)
            // A notification appears only when the capture returns a saved uri.
            if (uri != null) {
                context?.showMediaSavedNotification(
                    uri,
                    "image/*",
                    getString(R.string.your_city_card_is_downloaded)
                )
            }
        }
    }

    internal val shareAction = {
        if (isAdded && context != null && rootView != null) {
            val activityContext = ApplicationContext.activityContext as BaseActivity
            val uri = activityContext.captureAndSaveView(rootView!!, false)
            // The link is appended only to the fallback text, because ?: binds looser than the
            // call chain. A card's own shareText is used unchanged.
            val shareText = residencyCard?.shareText ?: requireContext().getString(
                R.string.residency_card_share_text,
                UserPrefs.getSubLocality(requireContext())
            ).plus("\n https://app-link.example/residency-card")

            // The uri may be null, and it is passed on as is.
            val shareData = ShareArguments(
                shareText,
                mediaUri = uri
            )

            shareWithArguments(requireContext(), shareData)
        }
    }

    /**
     * The guard avoids calling dismiss on a fragment that is not attached.
     */
    val dismissAction = {
        if (isAdded && context != null) {
            dismiss()
        }
    }
}
