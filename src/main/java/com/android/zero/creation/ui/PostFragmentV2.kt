/*
 * Runs a screen for composing either a new post or a reply to a comment, made of caption text, up
 * to four media items, one recorded audio clip and an optional poll. onCreateView copies the
 * bundle arguments into the activity-scoped PostViewModel, and onViewCreated then builds the
 * views, wires listeners and observers, and fills the upload-option strip. Media from the picker,
 * from the permission result and from activity results all pass through addMedia into
 * viewModel.addSelectedPaths. The post button's branch of onClick checks the network, the login
 * state and the poll fields, then hands off to the view model or to an UploadStatusFragment.
 */
package com.android.zero.creation.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.compose.foundation.gestures.Orientation
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.adapters.MediaAdapter
import ui.adapters.PickerAdapter
import app.ui.base.BaseFragment
import com.android.zero.R
import com.android.zero.analytics.DispatchRunnable
import com.android.zero.common.ApplicationContext as AppContext
import com.android.zero.common.base.data.WordUtils
import app.base.BaseActivity
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.models.UploadingAction
import com.android.zero.creation.models.UploadingOption
import com.android.zero.creation.viewmodels.PostViewModel
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.domain.data.PostArguments
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.media.picker.ItemModel
import com.android.zero.media.picker.ItemType
import com.android.zero.media.picker.MediaConstants
import com.android.zero.media.picker.OnPickerCloseListener
import com.android.zero.media.picker.pickerDialog
import com.android.zero.onboard.ui.LoginActivity
import com.android.zero.viewmodels.CommentSuggestionViewModel
import com.android.zero.viewmodels.CommonViewModel
import controls.PauseClickListener
import app.creation.CancelPostDialogListener
import app.creation.ClickActionListener
import app.creation.ClickItemCallback
import creation.ClipOutlineProvider
import app.creation.DeleteItemCallback
import app.creation.KeyboardVisibilityListener as KeyboardVisibilityHandler
import app.creation.MediaPickerConfigurator
import app.creation.PollStateObserver
import app.creation.PollToggleListener
import app.creation.PostListObserver
import app.creation.PostSubmitClickAction
import app.creation.PostTextAppender
import app.creation.PostTextWatcher
import app.creation.ProgressBarVisibilityObserver
import app.creation.RemovePollOptionClickListener
import app.creation.RotatingTextRunnable
import app.creation.TouchPassthroughListener
import app.creation.UploadStatusFragment
import app.creation.UploadingOptionHandler
import app.helpers.showToast
import gallery.queryLatestMedia
import app.vaccination.states.GsonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import extensions.hasItems
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.player.AudioVideoPlayerManager
import app.player.DownloadListener
import app.share.MultiClickListener as AudioPathClickListener
import app.share.CommonUtils
import app.share.KeyboardPopupWindow
import app.share.PermissionGrantStatus
import app.share.commitFragment
import app.share.startPulseAnimation as addScaleEffect
import app.share.applyLightStatusBarColor
import app.share.createGradientDrawable as createGradiantDrawable
import app.share.dpToPxSystem as dpToPx
import app.share.dpToPxSystem as dpToPxRounded
import app.share.findDeniedPermission as getDeniedStoragePermission
import animation.getPathFromUri
import app.share.hideView as hide
import app.share.hideWithSlideEnd
import app.share.isVisible as isViewVisible
import app.share.makeVisible
import app.share.sanitize
import app.share.requestStoragePermissionFromFragment as requestStoragePermission
import app.share.setOnDebouncedClickListener
import app.share.setPaddingWithDummyBars
import app.share.showOpenSettingsDialog as showSettingsDialog
import app.ui.binding.PostFragmentV2Binding
import java.io.File
import java.text.NumberFormat
import java.util.Locale

/**
 * The fragment is the click listener for every view wired in onViewCreated, receives the
 * recorder's DownloadListener callbacks and listens to the keyboard popup. Caption, selected
 * paths, poll flag and media path live in the activity-scoped viewModel, so they are shared with
 * anything else that uses the same activity's PostViewModel.
 */
class PostFragmentV2 : BaseFragment(), View.OnClickListener, DownloadListener, KeyboardPopupWindow.KeyboardListener {
    lateinit var binding: PostFragmentV2Binding
    lateinit var audioRecorderView: AudioViewRecorderContainer
    lateinit var timerContainerView: View
    lateinit var timerDot: TextView
    /**
     * Filled from the "d_arg" bundle entry in onCreateView. onViewCreated turns these URIs into
     * file paths and adds them as media.
     */
    var initialMediaUris = ArrayList<Uri>()
    /**
     * Set to true only after a submission passes every check. From then on onBackPressed returns
     * false instead of offering the discard dialog.
     */
    var isPosting = false
    /**
     * Set only on the background-upload path. onBackPressed treats it the same way as isPosting.
     */
    var isBackgroundPosting = false
    var commentArgument: AddCommentArgument? = null
    var postArguments: PostArguments? = null
    var requestCode: Int = 0
    var feedFragment: ListFeedFragment? = null
    /**
     * Time of the last post-button tap that was accepted. onClick ignores further taps that arrive
     * within 1000 ms of it.
     */
    var lastClickTime = 0L
    val viewModel: PostViewModel by activityViewModel()
    /**
     * When this is non-empty it becomes the only rotating tip, in place of the post_creation_tips
     * resource array.
     */
    var tipsText: String? = null
    companion object {
        /**
         * Both keys are flags in "PERSIST_PREF". handleStoragePermissionDenied reads them to
         * choose between a toast and an open-settings dialog.
         */
        const val STR_PERMISSION_RATIONALE_INTERACTED = "storage_rationale_interacted"
        const val KEY_SHOW_STR_PER_DIA = "show_str_per_dia"
        /**
         * feedFragment is stored only as a field, not in the arguments bundle. It is later passed
         * on to UploadStatusFragment.
         */
        fun newInstance(
            feedFragment: ListFeedFragment? = null,
            commentArgument: AddCommentArgument? = null,
            categoryId: String? = null,
            tips: String? = null
        ): PostFragmentV2 {
            val fragment = PostFragmentV2()
            // onCreateView reads these keys back. A null argument is stored as null, and reading
            // it back gives null.
            val args = Bundle().apply {
                putParcelable("c_args", commentArgument)
                putString("cat_id", categoryId)
                putString("tips", tips)
            }
            fragment.feedFragment = feedFragment
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy because requireActivity() throws before the fragment is attached. onStart is the first
     * place that touches it.
     */
    val popupWindow by lazy { KeyboardPopupWindow(requireActivity(), this) }
    /**
     * Runs RotatingTextRunnable for the tips. onDestroy and the tips close button clear every
     * pending message on this handler, and only on this handler.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the tips that rotate on screen. Index 0 is shown first, so the array must not be empty
     * when tips are enabled.
     */
    var creationTips = emptyArray<String>()
    lateinit var mediaAdapter: MediaAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding has to exist before the argument handling below, because commentsSuggestion
        // and setCaption both use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.post_fragment_v2, container, false)
        commentArgument = arguments?.getParcelable<AddCommentArgument>("c_args")
        postArguments = arguments?.getParcelable<PostArguments>("post_args")

        // commentItemPosition must be a valid index into CommentSuggestionViewModel.emojiList. The
        // sanitized suggestion at that index becomes the starting caption.
        val commentItem: Int? = commentArgument?.commentItemPosition
        if (commentItem != null) {
            binding.commentsSuggestion.showSuggestions(commentItem, PostTextAppender(this))
            viewModel.caption = sanitize(CommentSuggestionViewModel.emojiList[commentItem].comment)
        } else {
            binding.commentsSuggestion.hide()
        }
        // The caption can be set up to three times, in this order: the suggestion, then the
        // comment's preFilledText, then postArguments.prefilledText. Each later non-null value
        // wins, and a null value leaves the previous caption in place.
        setCaption(commentArgument?.preFilledText)

        val categoryId = arguments?.getString("cat_id")
        tipsText = arguments?.getString("tips")
        val du = arguments?.getParcelableArrayList<Uri>("d_arg")

        if (du != null) {
            this.initialMediaUris = du
        }
        // The delayed click is posted on a new Handler, not on the handler field. Clearing the
        // field in onDestroy therefore does not cancel it.
        if (commentArgument?.startAudio == true) {
            // Starts recording right away, as a tap on the recorder's mic would.
            Handler(Looper.getMainLooper()).postDelayed(
                { binding.recordAudioUi.findViewById<View>(R.id.record_mic).performClick() }, 100)
        }

        viewModel.commentArgument = commentArgument
        // The category id is stored in viewModel.userId. When postArguments is present, its
        // categoryId then replaces this value.
        viewModel.userId = categoryId
        postArguments?.let {
            viewModel.userId = it.categoryId
            viewModel.storyTitle = it.sourceId
            setCaption(it.prefilledText)
            // openGallery takes precedence: when both flags are set, only the gallery picker
            // opens.
            if (it.openGallery) {
                openGalleryPicker()
            } else if (it.openCamera) {
                openCameraPicker()
            }
        }

        applyLightStatusBarColor(requireActivity(), R.color.white)
        return binding.root
    }

    /**
     * markPopupIsClosed matches the markPopupIsOpen call at the end of onViewCreated. Resetting
     * isPollEnabled on the shared view model means the next composer starts without a poll.
     */
    override fun onDestroy() {
        this.handler.removeCallbacksAndMessages(null)
        CommonViewModel.markPopupIsClosed()
        viewModel.isPollEnabled = false
        super.onDestroy()
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.createPollText.addScaleEffect(1.1f, 1.1f)
        audioRecorderView = binding.recordAudioUi
        timerContainerView = audioRecorderView.findViewById(R.id.timer_con)
        timerDot = audioRecorderView.findViewById<View>(R.id.recording_dot) as TextView
        audioRecorderView.setRecordListener1(this)
        audioRecorderView.timer.isVisible = true
        // If a recorded clip path is still in the view model, the recorder is given that path.
        // Otherwise resumeDownload applies the idle grey timer styling.
        if (viewModel.mediaPath != null) {
            audioRecorderView.setAudioPath(viewModel.mediaPath!!)

        } else {
            resumeDownload()
        }
        binding.recordText.isGone = true
        audioRecorderView.isVisible = true
        // The user is read from the JSON stored in USER_PREF. When that string is missing or
        // empty, no user is parsed and the avatar row is left unbound.
        val userJson = AppContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            .getString("user_object", "")
        val user: User? = if (userJson.isNullOrEmpty()) null else GsonHelper.fromJson(userJson, User::class.java)
        if (user != null) {
            binding.userProfile.bindUser(user, 25)
        }
        binding.postButton.background = createGradiantDrawable(R.color.color_FFF0F0, dpToPx(4.0f), dpToPx(1.0f), R.color.color_FFEAEA, requireContext())
        initializeViews()
        setupSelectedMediaPaths()

        // Set to true exactly when handleCommentMode has run.
        val isCommentMode: Boolean
        if (viewModel.commentArgument != null) {
            handleCommentMode()
            isCommentMode = true
        } else {
            isCommentMode = false
        }

        // The new-post branch: it logs the event, hides the parent-comment card, and shows the
        // location title and the member count when a location is known.
        if (viewModel.commentArgument == null) {
            eventTracker.logEvent("post_mic_click")
            binding.parentLayout.isGone = true
            binding.totalUsers.makeVisible()
            val currentLocationData = CurrentLocationStore.currentLocationDataObject
            if (currentLocationData != null) {
                binding.title.text = currentLocationData.currentLocationString
                val currentLocationString = currentLocationData.currentLocationString
                // Member count estimate that grows with the hours passed since a fixed point in time
                val elapsedHours = (System.currentTimeMillis() - 1697396930472L) / 3600000 * 1L
                val memberCount = ((currentLocationString?.length ?: 1) * 411 + 15000 + elapsedHours) / 1000.0f
                val numberFormat = NumberFormat.getInstance(Locale.getDefault())
                numberFormat.maximumFractionDigits = 2
                // Formatting and then parsing with the same locale-aware instance rounds the value
                // to at most two fraction digits. If parsing returns null, 16000.0 is shown
                // instead.
                val number = numberFormat.parse(numberFormat.format(memberCount))
                binding.totalUsers.text = requireContext().resources.getString(R.string._k_members, (number?.toFloat() ?: 16000.0f).toString())
            } else {
                binding.totalUsers.hide()
            }
            val persistPref = AppContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            val canShowCreationIdeas = persistPref.getBoolean("can_show_creation_ideas", true)
            // Tips are shown until the creationIdeasCross tap stores false for
            // can_show_creation_ideas. That choice then applies to every later screen.
            if (canShowCreationIdeas && !isCommentMode) {
                binding.creationIdeasRL.makeVisible()
                creationTips =
                    if (tipsText.isNullOrEmpty()) {
                        requireContext().resources.getStringArray(R.array.post_creation_tips)
                    } else {arrayOf(tipsText!!)}
                binding.tipsTextView.text = creationTips[0]
                handler.post(RotatingTextRunnable(this))
            }
        }
        // The loop walks the URIs from last to first, so the last URI's path is added first. A URI
        // with no resolvable path is added as an empty string.
        if (initialMediaUris.isNotEmpty()) {
            val selectedPaths = arrayListOf<String>()
            var i = initialMediaUris.size - 1
            while (i >= 0) {
                val path = requireContext().getPathFromUri(initialMediaUris[i])
                selectedPaths.add(path ?: "")
                i--
            }
            addMedia(selectedPaths)
        }
        // Starts the audio area collapsed: the recorder is hidden, the post button is shown, and
        // the player and record icon are gone.
        showAudioPreview(null)
        binding.commentsLayout.background = createGradiantDrawable(R.color.white, dpToPx(10.0f), dpToPx(1.0f), R.color.color_D1D1D1, requireContext())
        binding.anonymousCheck.setOnCheckedChangeListener(PollToggleListener(this))
        // From here on, changes to the selected paths, the poll flag and the busy flag reach the
        // UI through observers tied to the view lifecycle.
        viewModel.selectedPathsLiveData.observe(viewLifecycleOwner, PostListObserver(this))
        binding.captionText.setText(viewModel.caption)
        binding.captionText.addTextChangedListener(PostTextWatcher(this))
        activity?.let { KeyboardVisibilityEvent.setEventListener(it, viewLifecycleOwner, KeyboardVisibilityHandler(this)) }
        // Keeps touches on the caption from being intercepted by scrolling parents.
        binding.captionText.setOnTouchListener(TouchPassthroughListener.BLOCK_PARENT_INTERCEPT)
        viewModel.isPollLiveData.observe(
            viewLifecycleOwner, PollStateObserver(this))
        viewModel.isBusy.observe(viewLifecycleOwner, ProgressBarVisibilityObserver(this))
        binding.uploadMediaCta.setOnClickListener(this)
        binding.captionText.setOnClickListener(this)
        binding.recordIcon.setOnClickListener(this)
        binding.postButton.setOnClickListener(this)
        binding.recordLayout.setOnClickListener(this)
        binding.replyLabel.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
        binding.commentsLayout.setOnClickListener(this)
        binding.sendIcon.setOnClickListener(this)
        binding.createPollText.setOnClickListener(this)
        binding.addOptionButton.setOnClickListener(this)
        binding.micIcon.setOnClickListener(this)
        binding.avatar.setOnClickListener(this)
        binding.hint.setOnClickListener(this)
        binding.addLayout.setOnClickListener(this)
        // The generate-poll control uses a debounced listener instead of this fragment's onClick.
        binding.generatePoll.setOnDebouncedClickListener(onClick = PostSubmitClickAction(this))
        // In reply mode, the screen either opens the gallery right away or focuses the caption and
        // shows the keyboard.
        if (commentArgument != null) {
            if (commentArgument?.openMedia == true) {
                openGalleryPicker()
            } else {
                CommonUtils.showKeyboard(binding.captionText, requireContext())
            }
        }
        // The poll row is hidden only for new posts when remote config disallows poll creation.
        // Replies always keep it.
        if (commentArgument == null && !FirebaseRemoteConfigUtil.canShowPollCreation()) {
            binding.postCheckBoxLL.hide()
        }

        // Gallery, camera and record-audio are always offered. WhatsApp status is added only for
        // new posts, and only when it is enabled on the device.
        val uploadOptions: ArrayList<UploadingOption> = ArrayList()
        uploadOptions.add(
            UploadingOption(
                requireContext().getString(R.string.gallery), R.drawable.gallery,
                R.color.color_8BC04E, UploadingAction.GALLERY
            )
        )
        uploadOptions.add(
            UploadingOption(
                getString(R.string.camera), R.drawable.ic_camera_icon,
                R.color.purple_primary, UploadingAction.CAMERA
            )
        )
        uploadOptions.add(
            UploadingOption(
                getString(R.string.record_audio), R.drawable.ic_mic_on,
                R.color.color_B422F8, UploadingAction.RECORD_MIC
            )
        )

        if (CommonUtils.run { requireContext().isWhatsAppStatusEnabled() } && commentArgument == null) {
            uploadOptions.add(
                UploadingOption(
                    getString(R.string.whatsapp_status), R.drawable.whatsapp_svg,
                    R.color.green, UploadingAction.WHATSAPP
                )
            )
        }
        // The adapter is built vertical and then switched to horizontal and notified, so that it
        // matches the horizontal LinearLayoutManager set on the list.
        uploadOptionsAdapter = PickerAdapter(
            requireContext(), uploadOptions, Orientation.Vertical,
            UploadingOptionHandler(this )
        )
        binding.commentsList.adapter = uploadOptionsAdapter
        binding.commentsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        uploadOptionsAdapter?.apply {
            orientation = Orientation.Horizontal
            notifyItemRangeChanged(0, (itemCount - 1))
        }
        CommonViewModel.markPopupIsOpen()

        (binding.root).setPaddingWithDummyBars()
        // DispatchRunnable is posted once, one second after the view is created, on a new Handler,
        // so onDestroy's clearing of the handler field does not affect it.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, 1), 1000)
    }

    var uploadOptionsAdapter: PickerAdapter? = null

    /**
     * The popup is shown in onStart. onStop removes its global-layout listener and dismisses it,
     * so each show is matched by one teardown.
     */
    override fun onStart() {
        super.onStart()
        popupWindow.showPopup()
    }

    override fun onStop() {
        super.onStop()
        popupWindow.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(popupWindow.layoutListener)
        popupWindow.dismiss()
    }

    fun initializeViews() {
        binding.repliesList.adapter = initializeMediaAdapter()
    }

    /**
     * Each call builds a new, empty adapter and replaces mediaAdapter. The delete and click
     * callbacks receive this fragment.
     */
    fun initializeMediaAdapter(): MediaAdapter {
        mediaAdapter = MediaAdapter(requireContext(), ArrayList(), DeleteItemCallback(this), ClickItemCallback(this))
        return mediaAdapter
    }

    /**
     * Seeds selectedPathsLiveData only when it is null or empty. Otherwise the existing selection,
     * for example one that survived view recreation, is kept.
     */
    fun setupSelectedMediaPaths() {
        run {
            if (viewModel.selectedPathsLiveData.value.isNullOrEmpty()) {
                viewModel.addSelectedPaths(ArrayList())
            }
        }
    }

    /**
     * Requires viewModel.commentArgument and its userData to be non-null, because both are
     * unwrapped with !!. The parent card stays visible only when the comment has an audio URL.
     */
    fun handleCommentMode() {
        binding.parentLayout.background = createGradiantDrawable(R.color.grey_story_caption, dpToPxRounded(0.0f), dpToPxRounded(0.0f), 0, requireContext())
        binding.userName.text = WordUtils.capitalize(viewModel.commentArgument!!.userData?.name)
        binding.title.text = getString(R.string.your_reply)
        binding.postButton.text = getString(R.string.post_comment)
        binding.totalUsers.hide()
        binding.parentUser.bindUser(viewModel.commentArgument!!.userData!!, 45)
        val audioUrl = viewModel.commentArgument!!.audioUrl
        if (audioUrl.isNullOrEmpty()) {
            binding.parentLayout.hide()
        }
        eventTracker.logEvent("comment_reply_clicked")
    }
    override fun onKeyboardChanged(
        previousLandscapeHeight: Int,
        previousPortraitHeight: Int
    ) {
    }
    override fun getFragmentName(): String {
        return "PostFragmentV2"
    }
    /**
     * Dispatches on the clicked view's id. A null view matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.upload_media_cta || v?.id == R.id.upload_media_text) {
            (AppContext.activityContext as BaseActivity).hideKeyboard()
            eventTracker.logEvent("album_open")
            // Only ALREADY_GRANTED opens the picker from here. Every other permission state does
            // nothing in this callback.
            requestStoragePermission(this) { permissionState ->
                when (permissionState) {
                    PermissionGrantStatus.ALREADY_GRANTED -> {
                        openPicker()
                    }
                    else -> {}
                }
            }
        } else if (v?.id == R.id.remove_audio) {
            // Clears the stored clip before resetting the UI, because resetRecordingUi leaves
            // viewModel.mediaPath untouched.
            viewModel.mediaPath = null
            resetRecordingUi()
        } else if (v?.id == R.id.post_button || v?.id == R.id.sendComment) {
            // Example: a tap at t=5000 is accepted, a tap at 5800 is ignored, and a tap at 6100 is
            // accepted. The time is stored before the network and login checks, so even a tap that
            // then fails opens a new one-second window.
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < 1000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected: Boolean
            // On M and later the active network counts as connected only if it has a Wi-Fi,
            // cellular or Ethernet transport. Older releases use the legacy NetworkInfo type
            // check, and a null active network means offline on both paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork: Network? = connectivityManager.activeNetwork
                isConnected = if (activeNetwork == null) {
                    false
                } else {
                    val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
                    networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                }
            } else {
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                isConnected = if (activeNetworkInfo == null) {
                    false
                } else {
                    val type = activeNetworkInfo.type
                    type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI
                            || type == ConnectivityManager.TYPE_ETHERNET
                }
            }
            if (!isConnected) {
                context?.showToast(getString(R.string.check_internet))
                return
            }
            // When the user is not logged in, LoginActivity is started with request code 10001 on
            // the host activity. Its result therefore goes to that activity, and this fragment's
            // onActivityResult does not receive it.
            if (!AppContext.activityContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getBoolean(
                    "PREF_IS_USER_LOGIN", false)
            ) {
                val loginContext = AppContext.activityContext
                val hostActivity = AppContext.activityContext as Activity
                val bundle = Bundle()
                bundle.putInt("request_code", 10001)
                val intent = Intent(loginContext, LoginActivity::class.java)
                intent.putExtras(bundle)
                ActivityCompat.startActivityForResult(hostActivity, intent, 10001, null)
                return
            }

            // An empty poll question blocks posting. The input fades in while its hint is tinted
            // with the primary colour, the hint returns to black_99 when the animation ends, and a
            // toast explains the problem.
            if (viewModel.isPollLiveData.value == true) {
                val question = binding.replyInput.text
                if (question.isNullOrEmpty()) {
                    binding.replyInput.requestFocus()
                    val animation = AlphaAnimation(0.0f, 1.0f)
                    animation.duration = 1000
                    animation.fillAfter = true
                    binding.replyInput.startAnimation(animation)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation?) {
                            binding.replyInput.setHintTextColor(
                                ContextCompat.getColor(requireContext(), R.color.black_99))
                        }

                        override fun onAnimationStart(animation: Animation?) {
                            binding.replyInput.setHintTextColor(
                                ContextCompat.getColor(requireContext(), R.color.app_primary_color))
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                    context?.showToast(getString(R.string.poll_que_cant_empty))
                    return
                }
                // Each option row's text is trimmed and blank rows are skipped. Example: rows
                // "Yes", "  " and "No" give two options, which passes the check.
                val options = ArrayList<String>()
                for (i in 0 until binding.optionContainer.childCount) {
                    val child = binding.optionContainer.getChildAt(i)
                    val optionitText = (child.findViewById<EditText>(R.id.optionET)).text.toString().trim()
                    if (optionitText.isNotEmpty()) {
                        options.add(optionitText)
                    }
                }

                if (options.size < 2) {
                    context?.showToast(getString(R.string.poll_must_have_at_least_2_options))
                    return
                }
                // When no poll is active, pollRequest is cleared so that a poll built on an
                // earlier attempt is not sent with a plain post.
                viewModel.pollRequest = StoryRequest.PostPollRequest(question.toString(), options, StoryRequest.PollType.POST_POLL.name)
            } else {
                viewModel.pollRequest = null
            }
            // When canPost() returns true, the empty-body toast is shown and the submission stops.
            if (viewModel.canPost()) {
                context?.showToast(getString(R.string.empty_body_toast))
                return
            }
            // isPosting is set before the back press so that this fragment's onBackPressed, if
            // reached, returns false instead of showing the discard dialog.
            isPosting = true
            hideKeyboard2()
            requireActivity().onBackPressed()

            if (viewModel.commentArgument == null) {
                eventTracker.logEvent("post_story_clicked")
            } else {
                eventTracker.logEvent("post_comment_clicked")
            }
            // Background uploads apply only to new posts. The story is uploaded and the view model
            // is reset right away. Replies, or posts when remote config disables this, show
            // UploadStatusFragment over android.R.id.content.
            if (FirebaseRemoteConfigUtil.canCreatePostOnBackground() && commentArgument == null) {
                isBackgroundPosting = true
                viewModel.uploadStory()
                viewModel.reset()
                onBackPressed()
            } else {
                val fragmentManager = (AppContext.activityContext as BaseActivity).supportFragmentManager
                fragmentManager.commitFragment(
                    UploadStatusFragment().also { it.feedFragment = feedFragment },
                    android.R.id.content,
                    true,
                    false,
                    0,
                    0,
                    false
                )
            }

        } else if (v?.id == R.id.close) {
            // Close unwinds one layer per tap: it stops an active recording first, then collapses
            // a visible recorder, and only then hides the keyboard and leaves.
            if (audioRecorderView.viewModel?.isRecording == true) {
                audioRecorderView.finishRecording()
            } else if (audioRecorderView.isViewVisible()) {
                showAudioPreview(null)
            } else {
                hideKeyboard2()
                requireActivity().onBackPressed()
            }
        } else if (v?.id == R.id.cancel_recording) {
            // Requires the recorder's viewModel to be non-null, because elapsedSeconds is read
            // with !!. The recording UI is reset right after the save call.
            val audioRecorder = audioRecorderView
            audioRecorder.saveFile(
                audioRecorder.viewModel?.audioFile,
                audioRecorder.viewModel!!.elapsedSeconds,
                false)
            resetRecordingUi()
        } else if (v?.id == R.id.add_layout) {
            openGalleryPicker()
        } else if (v?.id == R.id.creationIdeasCross) {
            // Hides the tips, stops their rotation and stores can_show_creation_ideas as false, so
            // tips stay hidden on later screens too.
            binding.creationIdeasRL.hide()
            handler.removeCallbacksAndMessages(null)
            AppContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit {
                putBoolean("can_show_creation_ideas", false) }
        } else if (v?.id == R.id.createPollText) {
            binding.anonymousCheck.isChecked = !binding.anonymousCheck.isChecked
            // Flips the check box and mirrors its new state into viewModel.isPollEnabled.
            viewModel.isPollEnabled = binding.anonymousCheck.isChecked
        } else if (v?.id == R.id.addOptionButton) {
            // Options are capped at maxOptionCount. Once the cap is reached, the add button is
            // dimmed to 0.6 and made unclickable. updateOptionHints undoes both when a row is
            // removed.
            if (viewModel.optionCount >= viewModel.maxOptionCount) {
                return
            }
            val pollOptionView = LayoutInflater.from(context).inflate(R.layout.poll_option_item, binding.optionContainer, false)
            val pollOptionLinearLayout = pollOptionView as LinearLayout
            val optionET = pollOptionLinearLayout.findViewById<TextView>(R.id.optionET)
            optionET.hint = context?.getString(R.string.option_choice, viewModel.optionCount + 1)
            // Appended after the existing rows. With 2 options already added, the new hint reads
            // as option 3.
            binding.optionContainer.addView(pollOptionLinearLayout)
            pollOptionLinearLayout.findViewById<TextView>(R.id.cross_button)
                .setOnClickListener(RemovePollOptionClickListener(this, pollOptionLinearLayout))
            viewModel.optionCount++
            if (viewModel.optionCount >= viewModel.maxOptionCount) {
                binding.addOptionButton.alpha = 0.6f
                binding.addOptionButton.isClickable = false
            }
        }
        else if (v?.id == R.id.crossButton) {
            binding.anonymousCheck.isChecked = false
        }

    }
    /**
     * Clears isKeyboardVisible before hiding the keyboard, so onBackPressed stops consuming back
     * presses for the keyboard.
     */
    fun hideKeyboard2() {
        isKeyboardVisible = false
        val inputMethodManager = binding.captionText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.captionText.windowToken, 0)
    }


    /**
     * Back presses are consumed in priority order: keyboard, active recording, visible recorder,
     * then a discard dialog. It returns false, letting the press through, when the fragment is
     * detached, while posting, or when canPost() returns true.
     */
    override fun onBackPressed(): Boolean {
        if (!isAdded) return false
        if (isKeyboardVisible) {
            hideKeyboard2()
            return true
        }
        if (audioRecorderView.viewModel?.isRecording == true) {
            audioRecorderView.finishRecording()
            return true
        } else if (audioRecorderView.isVisible) {
            showAudioPreview(null)
            return true
        }
        if (isPosting || viewModel.canPost() || isBackgroundPosting) {
            return false
        }
        val builder = AlertDialog.Builder(this.requireContext())
        builder.setMessage(
            if (viewModel.commentArgument != null) {
                getString(R.string.discard_dialog_comment_message)
            } else {
                getString(R.string.discard_dialog_message)
            })
            .setPositiveButton(getString(R.string.yes_delete),
                ClickActionListener(this, 0))
            .setNegativeButton(getString(R.string.no), CancelPostDialogListener(this))

        builder.show()
        return true
    }
    /**
     * The three default items (gallery, camera, video) are used only when no initial items are
     * passed in. Callers such as openCameraPicker supply their own items instead.
     */
    fun openPicker(initialSelectedItem: ArrayList<ItemModel> = ArrayList()) {
        val videoAndGalleryItemModel = ItemModel(type = ItemType.ITEM_VIDEO_GALLERY)
        val videoCamera = ItemModel(type = ItemType.ITEM_CAMERA)
        val videoRecorderItem = ItemModel(type = ItemType.ITEM_VIDEO)
        val defaultItems = ArrayList<ItemModel>().apply {
            if (initialSelectedItem.isEmpty()) {
                add(videoAndGalleryItemModel)
                add(videoCamera)
                add(videoRecorderItem)
            }
        }

        val listener = object : OnPickerCloseListener {
            override fun onPickerClosed(type: ItemType, uris: List<Uri>) {
                // Uses each URI's path component, and drops any URI whose path is null, before
                // adding the paths as media.
                addMedia(uris.mapNotNull { it.path } as ArrayList<String>)
            }
        }

        // At most 4 media items can be selected in total
        val maxCount = (4 - (viewModel.selectedPathsLiveData.value?.size ?: 0))
        if (maxCount <= 0) {
            activity?.let {
                it.showToast(getString(R.string.uwmediapicker_toast_error_max_media_selected))
            }
            return
        }
        pickerDialog(AppContext.activityContext as BaseActivity, MediaPickerConfigurator(initialSelectedItem.ifEmpty {
            defaultItems
        }, maxCount)).setPickerCloseListener(listener).show()
    }

    /**
     * A clip shorter than five seconds is rejected only when cancel is true. Example: seconds=3
     * with cancel=true shows the toast and resets the views, while seconds=3 with cancel=false is
     * kept and previewed.
     */
    override fun saveFile(file: File?, seconds: Int, cancel: Boolean) {
        binding.replyLabel.isGone = true
        if (seconds < 5 && cancel) {
            activity?.showToast(getString(R.string.five_sec_audio))
            viewModel.mediaPath = null
            resetAudioViews()
            return
        }
        viewModel.duration = seconds
        showAudioPreview(file)
    }

    override fun deleteFile(file: File?) {
    }

    /**
     * Applies the recording-in-progress styling: audio tips are paused and slid away, the reply
     * label is underlined, and the timer is tinted red. The start event is logged separately for
     * posts and for comments.
     */
    override fun pauseDownload() {
        val audioTipsCustomView = binding.audioTips
        AudioVideoPlayerManager.getInstance(audioTipsCustomView.context).pausePlayer()
        hideWithSlideEnd(audioTipsCustomView.binding.root, audioTipsCustomView)
        binding.replyLabel.isVisible = true
        binding.replyLabel.paintFlags = binding.replyLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        timerContainerView.isVisible = true
        timerContainerView.background = createGradiantDrawable(R.color.timer_back_red_light, dpToPxRounded(70.0f), dpToPxRounded(0.0f), 0, requireContext())
        timerDot.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_dark))
        audioRecorderView.timer.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_dark))
        if (viewModel.commentArgument == null)
            eventTracker.logEvent("post_rec_started")
        else
            eventTracker.logEvent("comment_rec_started")
    }

    /**
     * Restores the idle styling with a grey timer and clips the mic button's outline.
     * onViewCreated also calls this when no clip is stored.
     */
    override fun resumeDownload() {
        audioRecorderView.findViewById<View>(R.id.record_mic).outlineProvider = ClipOutlineProvider()
        timerContainerView.background = createGradiantDrawable(R.color.silver_hint, dpToPxRounded(70.0f), dpToPxRounded(0.0f), 0, requireContext())
        timerDot.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color_grey_v1))
        audioRecorderView.timer.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
    }

    override fun cancelDownload() {
    }

    /**
     * Forwards the list even when it is empty. The media_added event is logged only for a
     * non-empty list.
     */
    fun addMedia(newAudioPaths: ArrayList<String>) {
        viewModel.addSelectedPaths(newAudioPaths)
        if (newAudioPaths.isNotEmpty()) {
            eventTracker.logEvent("media_added")
        }
    }

    @OptIn(UnstableApi::class)
    fun showAudioPreview(file: File?) {
        binding.recordText.isVisible = true
        binding.recordAudioUi.isVisible = false
        binding.timerContainer.isVisible = true
        binding.recordAudioContainer.hide()
        binding.postButton.makeVisible()
        val path = file?.path
        if (path != null) {
            binding.audioPlayer.show()
            viewModel.mediaPath = path
            binding.creationIdeasRL.hide()

            binding.recordText.isVisible = true
            binding.audioPlayer.visibility = View.VISIBLE
            binding.recordIcon.isVisible = true
            binding.audioPlayer.findViewById<ImageView>(R.id.exo_play)
                .setOnClickListener(AudioPathClickListener(this, path, 1))
            binding.audioPlayer.findViewById<ImageView>(R.id.exo_pause)
                .setOnClickListener(PauseClickListener(this, 1))
            binding.audioPlayer.findViewById<ImageView>(R.id.exo_play)
                .callOnClick()
        } else {
            binding.recordText.isInvisible = true
            binding.audioPlayer.isGone = true
            binding.recordIcon.isGone = true
        }
    }

    /**
     * Returns the screen to the recording state: the recorder is shown again, the stored clip path
     * is cleared, playback is stopped and the post button is hidden.
     */
    fun resetAudioViews() {
        binding.recordText.isGone = true
        binding.recordAudioUi.isVisible = true
        binding.recordAudioContainer.isVisible = true
        binding.timerContainer.isGone = true
        binding.audioPreviewLayout.isGone = true
        binding.recordAudioUi.resetUi()
        viewModel.mediaPath = null
        val audioPlayer: Player? = binding.audioPlayer?.player
        audioPlayer?.playWhenReady = false
        binding.postButton.hide()
        resetRecordingUi()
    }

    /**
     * The field keeps the raw text with the cursor at the end, while the view model stores a
     * sanitized copy. A null value changes nothing.
     */
    fun setCaption(s: String?) {
        if (s != null) {
            binding.captionText.setText(s)
            binding.captionText.setSelection(binding.captionText.text.length)
            viewModel.caption = sanitize(s)
        }
    }
    /**
     * Does not ask for storage permission. The camera and video items it passes mean the picker's
     * default items are not used.
     */
    fun openCameraPicker() {
        (AppContext.activityContext as BaseActivity).hideKeyboard()
        eventTracker.logEvent("album_open")
        val initialMediaItems = arrayListOf<ItemModel>().apply {
            add(ItemModel(ItemType.ITEM_CAMERA))
            add(ItemModel(ItemType.ITEM_VIDEO))
        }
        openPicker(initialMediaItems)
    }

    /**
     * Opens the picker with only the gallery item, and only after the storage check reports
     * ALREADY_GRANTED.
     */
    fun openGalleryPicker() {
        (AppContext.activityContext as BaseActivity).hideKeyboard()
        eventTracker.logEvent("album_open")
        requestStoragePermission(this) { permissionState ->
            when (permissionState) {
                PermissionGrantStatus.ALREADY_GRANTED -> {
                    val galleryItem = arrayListOf<ItemModel>().apply {
                        add(ItemModel(ItemType.ITEM_VIDEO_GALLERY))
                    }
                    openPicker(galleryItem)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only a successful PROFILE_IMAGE_REQUEST adds media and returns early. Every other result
     * just refreshes the media list's visibility from the current paths.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                MediaConstants.PROFILE_IMAGE_REQUEST -> {
                    addMedia(data?.getStringArrayListExtra(MediaConstants.MEDIA_RESULTS) as ArrayList<String>)
                    return
                }
            }
        }
        updateMediaVisibility(viewModel.selectedPathsLiveData.value)
    }
    /**
     * Stops playback and hides the player, but leaves viewModel.mediaPath as it is.
     */
    fun resetRecordingUi() {
        binding.recordAudioUi.resetUi()
        val audioPlayer: Player? = binding.audioPlayer.player
        audioPlayer?.playWhenReady = false
        binding.recordText.isInvisible = true
        binding.audioPlayer.isGone = true
    }

    @SuppressLint("SetTextI18n")
    fun updateOptionHints() {
        viewModel.optionCount--
        binding.addOptionButton.alpha = 1f
        binding.addOptionButton.isClickable = true
        val parent = binding.optionContainer
        var i = 0
        val childCount = parent.childCount
        while (i < childCount) {
            val item = parent.getChildAt(i)
            if (item is LinearLayout) {
                val editText1: TextView = item.findViewById(R.id.optionET)
                editText1.hint = context?.getString(
                    R.string.option_choice, binding.optionContainer.indexOfChild(item) + 1
                )
            }
            i++
        }
    }

    /**
     * hasItems decides the result: the list is shown when there are items and gone otherwise.
     */
    fun updateMediaVisibility(mediaList: List<String>?) {
        if (mediaList.hasItems()) {
            binding.repliesList.isVisible = true
        } else {
            binding.repliesList.isGone = true
        }
    }


    /**
     * Only request code 101 is handled. An empty grantResults array is treated as a denial.
     * Otherwise the current permission state, not grantResults, decides what happens.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        CommonUtils.logDebug("PostFragmentV2", "onRequestPermissionsResult: $requestCode)")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            101 -> {
                if (grantResults.isEmpty()) {
                    handleStoragePermissionDenied()
                } else {
                    // The checks run in order: full image or video access on Android 13 and later,
                    // then partial user-selected access on Android 14 and later, then legacy
                    // external-storage read. The first one that passes wins.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(
                                    requireContext(),
                                    Manifest.permission.READ_MEDIA_VIDEO
                                ) == PackageManager.PERMISSION_GRANTED)
                    ) {
                        openPicker()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        ) == PackageManager.PERMISSION_GRANTED) {
                        // With partial access, no picker is shown. The latest media is queried on
                        // the IO dispatcher and then added on the main thread, inside the
                        // fragment's lifecycle scope.
                        lifecycleScope.launch {
                            val resolver = AppContext.context.contentResolver
                            val media = withContext(Dispatchers.IO) { queryLatestMedia(resolver) }
                            addMedia(media)
                        }
                    } else if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        openPicker()
                    } else {
                        handleStoragePermissionDenied()
                    }
                }
            }
        }
    }
    /**
     * Read by onBackPressed to decide whether a back press only hides the keyboard.
     */
    var isKeyboardVisible: Boolean = false

    /**
     * Does nothing when no denied storage permission is found. When the system would show a
     * rationale, both flags are written and a toast is shown. Otherwise the settings dialog
     * appears only if both flags are true, and it clears the dialog flag first so it shows once;
     * in every other case a toast is shown.
     */
    fun handleStoragePermissionDenied() {
        val deniedPermission = getDeniedStoragePermission(requireActivity())
        deniedPermission?.let { permission ->
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                        .edit { putBoolean(STR_PERMISSION_RATIONALE_INTERACTED, true) }
                    requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit {
                        putBoolean(
                            KEY_SHOW_STR_PER_DIA,
                            false
                        )
                    }
                    getContext()?.run { showToast(getString(R.string.give_permissions_media)) }
                } else {
                    val persistentSharedPrefs = requireContext().getSharedPreferences(
                        "PERSIST_PREF",
                        Context.MODE_PRIVATE
                    )
                    val hasInteractedBefore =
                        persistentSharedPrefs.getBoolean(STR_PERMISSION_RATIONALE_INTERACTED, false)
                    val showStrPerDia =
                        persistentSharedPrefs.getBoolean(KEY_SHOW_STR_PER_DIA, false)
                    if (hasInteractedBefore && showStrPerDia) {
                        requireContext().getSharedPreferences(
                            "PERSIST_PREF",
                            Context.MODE_PRIVATE
                        )
                            .edit { putBoolean(KEY_SHOW_STR_PER_DIA, false) }
                        showSettingsDialog(
                            requireActivity(),
                            R.string.storage_permission_required_title,
                            R.string.storage_permission_required_open_settings
                        )
                    } else getContext()?.run { showToast(getString(R.string.give_permissions_media)) }
                }
            }
        }
}
