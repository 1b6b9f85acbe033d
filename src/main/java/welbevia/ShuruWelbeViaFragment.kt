/*
 * Shows a bottom-sheet message whose content is taken from msgData when the view is created. That
 * data is copied into ShuruWelbeViaViewModel, and observers on it fill the title, subtitle,
 * description and call-to-action and bind the first media item. A countdown in msgCount starting
 * from minDuration keeps the sheet non-cancelable. When the countdown reaches zero, the timer is
 * hidden, the close icon is shown and cancelling is allowed. CommonViewModel is told the popup is
 * open in onCreate and closed in onDestroy.
 */
package welbevia

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import app.permission.DeepLinkHandler
import app.player.AudioVideoPlayerManager
import app.share.EventTracker
import app.share.setHtmlText
import app.share.hideView
import app.share.makeVisible
import app.share.setOnDebouncedClickListener
import app.ui.binding.ShuruWelbeViaBinding
import com.android.zero.R
import com.android.zero.models.ShuruWelbeViaData
import com.android.zero.ui.welbevia.ShuruWelbeViaViewModel
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class ShuruWelbeViaFragment : BottomSheetDialogFragment() {
    /**
     * Must be assigned before onViewCreated, which copies it into the view model only once;
     * onResume and the media tap still read this field directly.
     */
    var msgData: ShuruWelbeViaData? = null

    private var _binding: ShuruWelbeViaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: ShuruWelbeViaViewModel by viewModels()

    /**
     * Runs the delayed media binding on the main thread; its pending callbacks are dropped in
     * onDestroy.
     */
    private val mediaHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonViewModel.markPopupIsOpen()
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
        // Stays non-cancelable until the msgCount observer sees the countdown finish.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ShuruWelbeViaBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Removes any pending media binding so it cannot run against a binding that onDestroyView
        // already cleared.
        mediaHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        CommonViewModel.markPopupIsClosed()
    }

    override fun onResume() {
        super.onResume()
        // Only a video first item is restarted when the sheet resumes.
        msgData?.mediaItems?.firstOrNull()?.let {
            if (it.isVideo()) {
                binding.closeMediaView.playVideo()
            }
        }
    }

    override fun onStop() {
        // Pauses the shared player whenever the sheet stops being visible.
        AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
        super.onStop()
    }

    @OptIn(UnstableApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        msgData?.let {
            viewModel.msgData.value = it
            // For example, a minDuration of 5 shows 5, then 4, 3, 2, 1, one per second, and at 0
            // the close icon appears.
            viewModel.msgCount.value = it.minDuration
            // The countdown runs in the view model's scope, so it is tied to the view model rather
            // than to the view.
            viewModel.viewModelScope.launch {
                startTimerCoroutine(viewModel)
            }
        }
        // Any null or empty text field hides its view, and a missing button hides the
        // call-to-action.
        viewModel.msgData.observe(this) { msgData ->
            if (msgData.title.isNullOrEmpty()) {
                binding.title.hideView()
            } else {
                binding.title.setHtmlText(msgData.title)
            }
            if (msgData.subtitle.isNullOrEmpty()) {
                binding.subTitle.hideView()
            } else {
                binding.subTitle.setHtmlText(msgData.subtitle)
            }
            if (msgData.description.isNullOrEmpty()) {
                binding.description.hideView()
            } else {
                binding.description.setHtmlText(msgData.description)
            }
            msgData.button?.let {
                binding.cta.setHtmlText(it.text)
            } ?: run {
                binding.cta.hideView()
            }

            // Media is bound one second after each emission, and every emission posts another
            // bind.
            mediaHandler.postDelayed({
                msgData.mediaItems?.firstOrNull()?.let {
                    binding.closeMediaView.bindMedia(it, entityId = it.id, reactionRequireData = null)
                }
            }, 1000)
        }
        // A null or non-positive count unlocks the sheet: it hides the timer, shows the close icon
        // and allows cancelling.
        viewModel.msgCount.observe(this) { minDuration ->
            if (minDuration != null && minDuration > 0) {
                binding.timer.text = minDuration.toString()
            } else {
                binding.timer.hideView()
                binding.icClose.makeVisible()
                isCancelable = true
            }
        }
        binding.cta.setOnDebouncedClickListener {
            viewModel.msgData.value?.button?.let {
                EventTracker.trackEventWithData("shuru_in_app_msg", "cta_clicked", false)
                // pass url to DeepLinkHandler to handle deep links
                DeepLinkHandler.handleDeepLink(it.url)
            }
            // Dismisses even when there is no button data.
            dismiss()
        }

        binding.closeMediaCV.setOnDebouncedClickListener {
            // Tapping the media card only replays a video; other media types do nothing.
            if (msgData?.mediaItems?.firstOrNull()?.isVideo() == true) {
                binding.closeMediaView.playVideo()
            }
        }
        binding.icClose.setOnClickListener {
            dismiss()
        }
    }
}
