/*
 * Shows the progress and outcome of a post or comment upload in a bottom sheet, then offers share
 * actions once the upload succeeds. On first creation, onCreateView calls startProcessing, which
 * either hands this fragment to PostViewModel.startProcessing at once or waits until the shared
 * CommonViewModel.ffmpegOccupied flag reports false. PostViewModel reports back through the
 * PostCallbacks methods, which update the status text and release or set the ffmpeg flag.
 * onPostSuccess records completion, resolves a content URI for the first selected media, wires the
 * share link, closes this screen and opens the post. The activity-scoped PostViewModel values that
 * this screen uses are cleared in onDestroy.
 */
package app.creation

import android.app.AlertDialog
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.viewmodels.PostViewModel
import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.domain.data.PostCommentRequest
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.creation.media.PostCallbacks
import app.helpers.showToast
import app.links.addUtmParams
import app.permission.DeepLinkHandler
import app.share.CommonUtils
import app.share.createShortLink
import app.share.hideView
import app.share.makeVisible
import app.share.setFfmpegOccupied
import app.ui.base.BaseFragment
import app.ui.binding.ShareContentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File

/**
 * Implements PostCallbacks so that viewModel.startProcessing(this) can report progress here, and
 * View.OnClickListener so that onClick handles every button by its view id.
 */
class UploadStatusFragment : BaseFragment(), PostCallbacks, View.OnClickListener {
    /**
     * Fields keep their values while the view is rebuilt, so this flag stops a returning view from
     * starting processing a second time.
     */
    var initialized = false
    /**
     * Set only in onPostSuccess. It decides whether back presses are blocked, what the cross
     * button does, and whether onDestroy disables posting.
     */
    var uploadCompleted = false
    /**
     * When set, addComment sends the comment to this feed's data source, and onViewCreated skips
     * loading promotions.
     */
    var feedFragment: ListFeedFragment? = null
    /**
     * Assigned only when startProcessing has to wait on a busy ffmpeg flag. removeFfmpegObserver
     * swallows the error raised when it was never assigned.
     */
    lateinit var clientMediaProcessingObserver: Observer<Boolean>
    lateinit var binding: ShareContentBinding

    override fun getFragmentName(): String =
        "UPLOAD_STATUS_PAGE"

    private val TAG = "PostUploadingStatus"
    /**
     * Taken from the success config. If it is non-empty when the view is rebuilt, the success
     * state is shown again.
     */
    var postId: String? = null

    /**
     * Scoped to the activity, so its values outlive this fragment. This is why onDestroy resets
     * them.
     */
    val viewModel: PostViewModel by activityViewModel()

    private var mediaPath: String? = null
    var mediaUri: Uri? = null
    /**
     * Flipped by each minimize click to switch between the collapsed and expanded content height.
     */
    private var sheetExpanded = true

    /**
     * Releases the ffmpeg flag so that waiting processing can go ahead, and shows the retry error.
     */
    override fun onPostFailed() {
        activity?.getString(R.string.failed_post_try_again)?.let { showError(it) }

        setFfmpegOccupied(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.uploading_post_status, container, false)
        binding.doneButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.actionButtonContainer.setOnClickListener(this)
        binding.headerText.setOnClickListener(this)
        binding.copyIcon.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
        binding.linkText.visibility = View.GONE
        binding.promoteLL.hideView()
        binding.shareLL.hideView()
        binding.crossButton.setOnClickListener(this)

        val behavior = BottomSheetBehavior.from(binding.bottomSheetLayout)
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hiding the sheet, for example by swiping it down, pops this screen from the back
                // stack.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    fragmentManager?.popBackStack()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        if (!initialized) {
            initialized = true
            startProcessing()
        } else if (postId?.isNotEmpty() == true) {
            this.onPostSuccess(null)
        }

        return binding.root
    }

    /**
     * Shared by the failure callbacks. It hides the progress bar and shows the buttons and close
     * controls.
     */
    private fun showError(error: String) {
        binding.doneButton.visibility = View.VISIBLE
        binding.shareButton.visibility = View.VISIBLE
        binding.uploadProgress.visibility = View.GONE
        binding.closeIcon.visibility = View.VISIBLE
        binding.shareText.text = error
        binding.crossButton.makeVisible()
    }

    override fun onPostCleared() {
        // Once detached, binding and resources can no longer be used safely, so nothing is shown.
        if (!isAdded) {
            return
        }
        activity?.getString(R.string.upload_failed)?.let { showError(it) }

        eventTracker.logEvent("content_upload_failed")
    }

    override fun onMediaReady() {
        // The flag is released before the isAdded check, so it is freed even when the fragment has
        // already left.
        setFfmpegOccupied(false)
        if (!isAdded) {
            return
        }
        activity?.getString(R.string.video_processing_failed)?.let { showError(it) }

        eventTracker.logEvent("video_processing_failed")
    }

    override fun onStoryStarted() {
        binding.shareText.text = activity?.getString(R.string.uploading)
        eventTracker.logEvent("content_upload_started")
    }

    /**
     * Called by startProcessing. It marks the shared ffmpeg flag busy and shows the processing
     * text.
     */
    override fun onCancelled() {
        setFfmpegOccupied(true)
        binding.shareText.text = activity?.getString(R.string.processing)
    }

    /**
     * Called from onDestroy and after the waiting observer fires. It also runs when no observer
     * was ever assigned, and the catch absorbs that case.
     */
    private fun removeFfmpegObserver() {
        try {
            CommonViewModel.ffmpegOccupied.removeObserver(clientMediaProcessingObserver)
        } catch (ex: Throwable) {

        }
    }

    override fun onPollCreated() {
        setFfmpegOccupied(false)
        binding.shareText.text = activity?.getString(R.string.processing)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footerText.paintFlags = binding.footerText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (feedFragment == null) {
            viewModel.loadPromotions()
        }
        // These observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed, while the fragment may live on.
        viewModel.planLiveData.observe(viewLifecycleOwner, PlanTransactionObserver(this))
        viewModel.isEditingLiveData.observe(viewLifecycleOwner, UploadBoostSuccessObserver(this))
        viewModel.isPollLiveData.observe(viewLifecycleOwner, PaymentProgressObserver(this))

        // Adjust the bottom margin of the main layout according to bottom tabs visibility.
        val layout = binding.mainLayout
        // With no comment argument the screen is creating a post, which is the case where bottom
        // tabs show.
        val bottomTabsVisible = viewModel.commentArgument == null
        val param = layout.layoutParams as FrameLayout.LayoutParams
        // The 65dp margin keeps the content above the tab bar. It applies only when the tabs are
        // shown and remote config enables them.
        if (bottomTabsVisible && FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
            param.bottomMargin =
                resources.getDimensionPixelSize(R.dimen.margin_65dp)
        } else {
            param.bottomMargin = 0
        }
        layout.layoutParams = param
    }

    override fun onResume() {
        // The screen posts true when it becomes visible and false in onStop, so other components
        // can tell whether it is open.
        CommonViewModel.isPostFragmentOpen.postValue(true)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("PROCESSING_STARTED", true)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        Log.i(TAG, "onStop: 2")
        CommonViewModel.isPostFragmentOpen.postValue(false)
        super.onStop()
    }

    override fun onDestroy() {
        removeFfmpegObserver()
        CommonUtils.logDebug(TAG, "OnDestroy called ")
        // Clears this screen's values from the activity-scoped model so the next screen does not
        // see them. Posting is disabled unless this screen's upload completed.
        if (!uploadCompleted) {
            viewModel.canPostLiveData.value = false
        }
        // LiveData hands its latest value to each new observer, so these resets stop the next
        // screen from acting on this screen's plan, editing or poll state.
        viewModel.planLiveData.value = null
        viewModel.isEditingLiveData.value = null
        viewModel.isPollLiveData.value = false
        CommonViewModel.markPopupIsClosed()
        super.onDestroy()
    }

    /**
     * Shared by first creation and the retry button. It puts the UI into its busy state before
     * starting the upload.
     */
    private fun startProcessing() {
        // Start processing
        binding.doneButton.visibility = View.GONE
        binding.shareButton.visibility = View.GONE
        binding.uploadProgress.visibility = View.VISIBLE
        binding.closeIcon.visibility = View.GONE
        onCancelled()

        CommonUtils.logDebug("FFMPEGObserver", "First")
        // If ffmpeg is not occupied, processing starts immediately.
        if (CommonViewModel.ffmpegOccupied.value == false) {
            CommonUtils.logDebug("FFMPEGObserver", "Nothing processing so will start to process.")

            viewModel.startProcessing(this)
        } else {
            // Since ffmpeg is occupied, we set up an
            // observer and wait for it to emit a
            // non-occupied signal.
            clientMediaProcessingObserver = Observer { processing: Boolean ->
                CommonUtils.logDebug("FFMPEGObserver", "Observer called: processing = $processing")

                // We will only continue with posting if this
                // method gets called with processing = false,
                // as opposed to it being called with true
                // on setup.
                if (!processing) {
                    // The upload starts once, and the observer is removed at once, so later false
                    // emissions cannot start a second upload.
                    viewModel.startProcessing(this)
                    this@UploadStatusFragment.removeFfmpegObserver()
                }
            }

            // The fragment itself is the owner, not its view, so the wait survives view rebuilds
            // and ends when the fragment is destroyed.
            CommonViewModel.ffmpegOccupied.observe(this, clientMediaProcessingObserver)
        }

    }

    override fun onPostSuccess(config: VerMediaPostWidgetViewConfig?) {
        // A callback can arrive after the fragment has left. In that case only the ffmpeg flag is
        // released, and the UI and other shared state are left as they are.
        if (!isAdded || context == null) {
            // A callback that arrives after the fragment has left still releases the flag, so the
            // next upload is not blocked.
            setFfmpegOccupied(false)
            return
        }

        binding.crossButton.makeVisible()
        uploadCompleted = true
        try {
            // Uses the first selected path. If the list is empty or null, mediaPath keeps whatever
            // it held before.
            if (viewModel.selectedPathsLiveData.value != null && (viewModel.selectedPathsLiveData.value?.size
                    ?: 0) > 0
            ) {
                mediaPath = viewModel.selectedPathsLiveData.value?.get(0)
            }
            if (mediaPath != null) {
                val f = Uri.parse(mediaPath!!).path?.let { File(it) }
                mediaUri = if (f != null) {
                    FileProvider.getUriForFile(
                        ApplicationContext.context,
                        "${context?.packageName}.provider", f
                    )
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // Failures such as getUriForFile rejecting a file outside the configured paths are
            // recorded, and the success flow goes on with mediaUri unset.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Runs only after the selected paths have been read above.
        viewModel.reset()
        binding.shareText.text = activity?.getString(R.string.post_uploaded)
        binding.whatsappIcon.visibility = View.VISIBLE
        binding.shareLL.makeVisible()
        binding.uploadProgress.visibility = View.GONE
        binding.doneButton.visibility = View.GONE
        binding.shareButton.visibility = View.GONE
        binding.actionButtonContainer.visibility = View.VISIBLE
        binding.footerText.visibility = View.VISIBLE

        binding.copyIcon.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.cross_grey
            )
        )
        // A null config, as in the replay from onCreateView, leaves the earlier postId in place.
        if (config != null) {
            postId = config.mediaPostWidgetDataConfig.id
            viewModel.setPostId(config.mediaPostWidgetDataConfig.id)
        }

        // The share link is built only when the action container asks for data. That can happen
        // later, so the fragment is checked again inside the callback.
        binding.actionButtonContainer.fetchDataCallBack = {
            try {
                if (isAdded && context != null) {
                    val s = "https://www.sharelink.example/post/" + postId
                    createShortLink(
                        requireContext(),
                        s.addUtmParams("POST", "share", "pus"),
                        canByPassDeepLink = FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
                        onResponse = ShareLinkHandler(this, config, it)
                    )

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Releases the flag and enables posting, then closes this screen. uploadCompleted is
        // already true, so onBackPressed does not block the close.
        setFfmpegOccupied(false)
        viewModel.canPostLiveData.value = true
        requireActivity().onBackPressed()
        // UploadCallback posts true to isEditingLiveData once the post action succeeds, and
        // UploadBoostSuccessObserver reacts to that value.
        if (postId != null) {
            (ApplicationContext.activityContext as BaseActivity).showPost(
                postId!!, mediaUri?.toString(), true,
                UploadCallback(this)
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press while the upload runs. A please-wait toast is
        // shown instead.
        if (!uploadCompleted) {
            requireContext().showToast(getString(R.string.please_wait))
            return true
        }
        return super.onBackPressed()
    }

    override fun onClick(view: View?) {
        when {
            // A view with none of these ids is ignored. The view is assumed non-null.
            view!!.id == R.id.try_again -> {
                startProcessing()
                eventTracker.logEvent("creation_retry")
            }
            view.id == R.id.deleteCreation -> {
                showDiscardDialog()
                eventTracker.logEvent("creation_cancel")
            }
            view.id == R.id.minimize -> {
                if (uploadCompleted) {
                    requireActivity().onBackPressed()
                    return
                }
                // Collapsing caps the content at 20% of its current height and expanding allows
                // five times the current height. For example, 1000 px collapses to 200 px, and 200
                // px then expands back to 1000 px.
                if (sheetExpanded) {
                    binding.contentLayout.maxHeight =
                        ((binding.contentLayout.height * .2).toInt())
                    binding.copyIcon.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_up_arrow))
                } else {
                    binding.contentLayout.maxHeight = binding.contentLayout.height * 5
                    binding.copyIcon.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_down_arro))
                }
                sheetExpanded = !sheetExpanded
            }
            view.id == R.id.view_post -> {
                // Relies on postId having been set by a successful upload.
                val deepLink = "/post/" + postId!!
                DeepLinkHandler.handleDeepLink(deepLink)
            }
            view.id == R.id.crossButton -> {
                // Before completion the cross button asks whether to discard the upload. After
                // completion it just closes the screen.
                if (!uploadCompleted) {
                    showDiscardDialog()
                } else {
                    activity?.onBackPressed()
                }
            }
        }
    }

    private fun showDiscardDialog() {
        // The dialog needs an attached fragment and a live activity window, so both are checked
        // before it is built.
        if (!isAdded || requireActivity().isFinishing) return
        val alertDialog = AlertDialog.Builder(requireContext())
        if (!isAdded || alertDialog.context == null) return

        // The message wording depends on whether a comment or a post is being discarded.
        val message: String = if (viewModel.commentArgument != null) {
            resources.getString(R.string.discard_dialog_comment_message)
        } else {
            resources.getString(R.string.discard_dialog_message)
        }
        alertDialog.setMessage(message)
            .setPositiveButton(
                getString(R.string.discard),
                MultiActionDialogListener(this, 0)
            )
            .setNegativeButton(
                getString(R.string.cancel),
                DismissDialogListener.INSTANCE
            )

        alertDialog.show()
    }

    override fun addComment(argument: AddCommentArgument?) {
        if(!isAdded) {
            return
        }

        // The status text is always updated. The request is sent only when both a feed fragment
        // and an argument are present.
        binding.shareText.text = activity?.getString(R.string.upload_completed)

        eventTracker.logEvent("content_upload_done")
        if (feedFragment != null && argument != null) {
            val location = CurrentLocationStore.currentLocationData?.latLong
            val locName = CurrentLocationStore.currentLocationData?.displayLocation

            val mediaList = viewModel.mediaItems
            val request = PostCommentRequest(
                text = viewModel.caption,
                postId = argument.postId!!,
                commentId = argument.parentID,
                location = StoryRequest.Loc(
                    locName,
                    if (location != null) mutableListOf(
                        location.latitude,
                        location.longitude
                    ) else null
                ),
                mediaItems = mediaList,
                postSource = argument.postSource
            )

            // Copied to a local value so the nullable property is unwrapped only once.
            val feedFragment = feedFragment!!

            // PostCommentResultHandler receives the result of updating the comment on the feed's
            // data source.
            feedFragment.dataSource.updateComment(
                argument.postId!!,
                false, request,
                PostCommentResultHandler(this@UploadStatusFragment)
            )
        }
    }
}
