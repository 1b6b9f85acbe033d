/*
 * A bottom sheet that hosts an audio recorder view and restyles its timer in response to recorder
 * callbacks. It shares PostViewModel with the activity and copies any comment argument into it. If
 * the model already holds a media path, that audio is loaded; otherwise the timer gets its grey
 * styling. When a file is reported, the sheet closes and opens the post composer, and playback
 * pauses whenever the sheet pauses.
 */
package app.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.player.AudioVideoPlayerManager
import app.player.DownloadListener
import app.share.TransitionType
import app.share.createGradientDrawable
import app.share.pxToDp
import app.share.openFragment
import app.ui.binding.RecordAudioBottomSheetBinding
import creation.ClipOutlineProvider
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.ui.AudioViewRecorderContainer
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.creation.viewmodels.PostViewModel
import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class RecordAudioBottomSheet : BottomSheetDialogFragment(), View.OnClickListener, DownloadListener {
    lateinit var binding: RecordAudioBottomSheetBinding
    lateinit var recordAudioCompleteView: AudioViewRecorderContainer
    lateinit var timerContainerView: View
    lateinit var timerDot: TextView
    /**
     * Scoped to the activity through ownerProducer. Fragments of that activity that request
     * PostViewModel the same way share this instance.
     */
    val viewModel: PostViewModel by viewModel(ownerProducer = { requireActivity() })

    var listFragment: ListFeedFragment? = null

    override fun saveFile(
        file: File?,
        duration: Int,
        isByUser: Boolean,
    ) {
        timerContainerView.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                R.id.ivCross -> {
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.record_audio_bottom_sheet, container, false)
        // A missing bundle or key sets commentArgument to null, which clears any value left from
        // an earlier use.
        val commentArgs = arguments?.getParcelable<AddCommentArgument>("args")
        viewModel.commentArgument = commentArgs
        recordAudioCompleteView = binding.recordAudioUi
        // The timer container and dot are cached here because the styling methods below change
        // them after creation.
        timerContainerView =
            recordAudioCompleteView
                .findViewById<View>(R.id.timer_con)
        timerDot =
            recordAudioCompleteView
                .findViewById<TextView>(R.id.recording_dot)
        // The recorder reports its state changes through this sheet's DownloadListener methods.
        recordAudioCompleteView.setRecordListener1(this)
        binding.label.setOnClickListener(this)
        binding.icon.setOnClickListener(this)
        recordAudioCompleteView.timer.visibility = View.VISIBLE
        // The !! relies on mediaPath not changing between the check and the read.
        if (viewModel.mediaPath != null) {
            recordAudioCompleteView.setAudioPath(viewModel.mediaPath!!)
        } else {
            resumeDownload()
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops the shared player when the sheet leaves the foreground.
        AudioVideoPlayerManager
            .getInstance(ApplicationContext.context)
            .pausePlayer()
    }

    override fun pauseDownload() {
        timerContainerView.visibility = View.VISIBLE
        // Uses the same gradient arguments as resumeDownload; only the colours differ. The
        // background is light red, and the dot and timer text are dark red.
        timerContainerView.background =
            createGradientDrawable(
                R.color.timer_back_red_light,
                pxToDp(70f),
                pxToDp(0f),
                0,
                requireContext(),
            )
        timerDot.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.red_dark,
            ),
        )
        recordAudioCompleteView.timer.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_dark))
    }

    override fun resumeDownload() {
        // Leaves timer visibility unchanged, so a timer hidden by saveFile stays hidden until
        // pauseDownload shows it again.
        recordAudioCompleteView.findViewById<View>(R.id.record_mic).outlineProvider = ClipOutlineProvider()
        timerContainerView.background =
            createGradientDrawable(
                    R.color.silver_hint,
                    pxToDp(70f),
                    pxToDp(0f),
                    0,
                    requireContext(),
                )
        timerDot.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.title_color_grey_v1,
            ),
        )
        recordAudioCompleteView.timer.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
    }

    override fun deleteFile(file: File?) {
        // A null file only shows a toast and keeps the sheet open. Otherwise the sheet closes, the
        // recorder resets, and PostFragmentV2 opens from the bottom through the current activity,
        // which must be a BaseActivity.
        if (file == null) {
            Toast.makeText(requireContext(), "Please record the audio", Toast.LENGTH_LONG).show()
        } else {
            dismiss()
            recordAudioCompleteView.resetUi()
            val manager = (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
            manager.openFragment(
                PostFragmentV2.newInstance(feedFragment = listFragment),
                android.R.id.content,
                true,
                false,
                TransitionType.BOTTOM_TO_TOP,
            )
        }
    }

    override fun cancelDownload() {
    }
}
