/*
 * Dispatches the upload option chosen in PostFragmentV2 to the matching action: recording,
 * gallery, camera, WhatsApp status, or storage access for everything else. Options that would
 * discard existing work first show an AlertDialog and hand the decision to the button listeners.
 * The other paths call straight into the fragment and log an analytics event.
 */
package app.creation

import android.app.AlertDialog
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.models.UploadingAction
import com.android.zero.creation.models.UploadingOption
import com.android.zero.creation.ui.PostFragmentV2
import app.base.BaseActivity
import app.share.DismissButtonListener
import app.share.requestStoragePermissionFromFragment
import app.permission.DeepLinkHandler

class UploadingOptionHandler(private val fragment:PostFragmentV2) : (UploadingOption) -> Unit {
    override fun invoke(option: UploadingOption) {
        when (option.action) {
            UploadingAction.RECORD_MIC -> {
                // When a recording is already shown, the user must confirm before it is discarded.
                // RecordAgainListener handles the positive button and the shared dismiss listener
                // the negative one.
                if (fragment.binding.audioPlayer.isVisible()) {
                    AlertDialog.Builder(fragment.requireContext())
                        .setMessage(fragment.getString(R.string.discard_recording_message))
                        .setPositiveButton(
                            fragment.getString(R.string.record_again),
                            RecordAgainListener(fragment)
                        )
                        .setNegativeButton(
                            fragment.getString(R.string.cancel),
                            DismissButtonListener.instanceDismiss
                        )
                        .show()
                } else {
                    // With no recording shown, the comment argument is cleared and the keyboard
                    // and audio views are reset directly, with no dialog.
                    fragment.viewModel.commentArgument = null
                    fragment.hideKeyboard2()
                    fragment.resetAudioViews()
                    fragment.eventTracker.logEvent("rec_again")
                }
            }

            UploadingAction.GALLERY -> {
                fragment.openGalleryPicker()
            }

            UploadingAction.CAMERA -> {
                fragment.openCameraPicker()
            }

            UploadingAction.WHATSAPP -> {
                // When the composer has content, a confirmation dialog is shown. Its message depends
                // on whether postArguments is set. Otherwise the event is logged and
                // "/whatsapp_status" opens directly.
                if (!fragment.viewModel.canPost()) {
                    // Confirming runs WhatsappStatusListener and declining runs
                    // CancelDialogListener.
                    AlertDialog.Builder(fragment.requireContext())
                        .setMessage(
                            if (fragment.postArguments != null) fragment.getString(
                                R.string.discard_dialog_comment_message
                            ) else fragment.getString(
                                R.string.discard_dialog_message
                            )
                        )
                        .setPositiveButton(
                            fragment.getString(R.string.yes_delete),
                            WhatsappStatusListener(fragment)
                        )
                        .setNegativeButton(
                            fragment.getString(R.string.no),
                            CancelDialogListener(fragment)
                        )
                        .show()
                } else {
                    fragment.eventTracker.logEventWithSource(
                        "whatsapp_status",
                        "creation_page"
                    )
                    // Navigation goes through the deep link handler rather than a direct fragment
                    // transaction.
                    DeepLinkHandler.handleDeepLink("/whatsapp_status")
                }
            }

            else -> {
                // The else branch catches every action not matched above. The keyboard is hidden
                // through the current activity, which must be a BaseActivity or the cast throws.
                fragment.apply {
                    (ApplicationContext.activityContext as BaseActivity).hideKeyboard()
                    fragment.eventTracker.logEvent(
                        "album_open"
                    )
                    // The storage permission request is made from this fragment, with
                    // PermissionGrantedAction passed as its action.
                    requestStoragePermissionFromFragment(
                        this,
                        PermissionGrantedAction(this)
                    )
                }
            }
        }
    }
}
