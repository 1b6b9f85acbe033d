package com.android.zero.creation.viewmodels

import android.app.Application
import android.os.Looper
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import animation.VideoProcessor
import app.aws.S3Config
import app.aws.S3Uploader
import app.base.BaseActivity
import app.creation.media.PostCallbacks
import app.creation.media.UploadedPathHandler
import app.creation.media.generatePoll
import app.creation.media.generateThumbnail
import app.creation.media.processImage
import app.creation.media.processVideo
import app.creation.media.postStory
import app.creation.media.startUploadingCoroutine
import app.helpers.reportException
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.CommonUtils
import app.share.S3UploadHelper
import app.story.PostRepo
import app.upload.MediaUploader
import app.upload2.GoogleUploadListener
import app.upload2.UploaderUtility
import com.android.zero.common.ApplicationContext
import com.android.zero.common.PromotionManager
import com.android.zero.common.Resource
import com.android.zero.common.base.data.S3UploadMetaData
import com.android.zero.common.base.data.S3UploadMetaDataTy
import com.android.zero.common.base.data.S3UploadModel
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.models.PollData
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.domain.data.CurrentLocationStore
import ffmpeg.CommandList
import ffmpeg.FfmpegCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The post composer's state, shared through the activity by PostFragmentV2, RecordAudioBottomSheet
 * and UploadStatusFragment: the caption, the picked media and recorded audio, the poll, and the
 * comment being answered. UploadStatusFragment then has it process the media (ffmpeg), upload it
 * (AWS or Google storage, as remote config says) and create the post through [repository],
 * reporting each step to [statusListener]; [uploadStory] hands the same post to UploadService
 * instead, for posting in the background.
 */
class PostViewModel(application: Application, val repository: PostRepo) : AndroidViewModel(application) {
    val TAG = "PostViewModel"

    // region composer state

    var caption: String? = null
    /** The recorded audio file, when there is one. */
    var mediaPath: String? = null
    /** Length of the recorded audio in seconds. */
    var duration: Int = 0
    /** The category the post goes to (PostArguments.categoryId or the "cat_id" argument). */
    var userId: String? = null
    /** Where the composer was opened from (PostArguments.sourceId); sent as the post's source. */
    var storyTitle: String? = null
    var commentArgument: AddCommentArgument? = null
    var pollRequest: StoryRequest.PostPollRequest? = null
    /** The poll generated from the caption by the backend, shown by PollStateObserver. */
    var poll: PollData? = null
    /** Number of option rows PollStateObserver shows for the poll. */
    var mediaLimit: Int = MIN_POLL_OPTIONS
    /** Number of option rows PostFragmentV2 shows; rows are added up to [maxOptionCount]. */
    var optionCount: Int = MIN_POLL_OPTIONS
    val maxOptionCount: Int = MAX_POLL_OPTIONS
    var isDraft: Boolean = false

    /** The gallery/camera paths picked for the post, at most 4. */
    val selectedPathsLiveData = MutableLiveData<ArrayList<String>>()
    /** Whether the poll editor is open. */
    val isPollLiveData = MutableLiveData(false)
    /** True while a poll is being generated. */
    val isBusy = MutableLiveData(false)

    /** Poll mode, as PostFragmentV2's poll check box and a generated poll set it (setPollEnabled for Java). */
    var isPollEnabled: Boolean
        get() = isPollLiveData.value == true
        set(value) {
            if (Looper.myLooper() == Looper.getMainLooper()) isPollLiveData.value = value else isPollLiveData.postValue(value)
        }

    // endregion

    // region posting state

    var statusListener: PostCallbacks? = null
    /** The items of the post being sent; processing and uploading write their paths into them. */
    var mediaItems: ArrayList<StoryRequest.MediaItem> = ArrayList()
    /** Storage chosen for this post's uploads (StoryRequest.Storage name), read once from remote config. */
    var sourceUrl: String? = null
    var isPosting: Boolean = false
    val isProcessingLiveData = MutableLiveData(false)
    val resourceLiveData = MutableLiveData<Resource<MediaPostWidgetDataConfig>>()
    /** False while the status screen is up; true again once the post is live. */
    val canPostLiveData = MutableLiveData(true)
    /** Id of the post this composer created last. */
    var lastPostId: String? = null
        private set

    // endregion

    // region boost

    val planLiveData = MutableLiveData<PlanTransactionResponse?>()
    /** Result of the boost payment: null until the payment screen reports. */
    val paymentSuccess = MutableLiveData<Boolean?>()
    /** True once the post shown after posting reports it was boosted. */
    val isEditingLiveData = MutableLiveData<Boolean?>()

    // endregion

    private val videoProcessor = VideoProcessor()
    private val uploaderUtility by lazy { UploaderUtility(application) }
    private val mediaUploader by lazy { MediaUploader(application) }

    fun addSelectedPaths(paths: ArrayList<String>) {
        val current = selectedPathsLiveData.value ?: ArrayList()
        current.addAll(paths)
        selectedPathsLiveData.value = current
    }

    /** True when the post is empty: no text, media, audio or poll. */
    fun canPost(): Boolean =
        caption.isNullOrBlank() && mediaPath == null && selectedPathsLiveData.value.isNullOrEmpty() && pollRequest == null

    fun geneateAndInitPollLiveData(prompt: String) {
        viewModelScope.launch {
            generatePoll(true, prompt)
        }
    }

    fun setPostId(postId: String?) {
        lastPostId = postId
    }

    /** Fills PromotionManager's cache with the boost promotions, so the boost screen opens with them. */
    fun loadPromotions() {
        if (PromotionManager.listOfPromotions.isNotEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.getService(ApiConfig).fetchPromotionPlans("post", "app")
                val promotions = response.body()?.data
                if (response.isSuccessful && !promotions.isNullOrEmpty()) {
                    PromotionManager.listOfPromotions = ArrayList(promotions)
                    PromotionManager.promotionPlan.value = promotions[0].plans
                }
            } catch (e: Exception) {
                e.reportException()
            }
        }
    }

    fun onCommentPosted() {
        reset()
        canPostLiveData.value = true
    }

    fun discardDraft() {
        reset()
    }

    /** Empties the composer for the next post. */
    fun reset() {
        caption = null
        mediaPath = null
        duration = 0
        userId = null
        storyTitle = null
        commentArgument = null
        pollRequest = null
        poll = null
        mediaLimit = MIN_POLL_OPTIONS
        optionCount = MIN_POLL_OPTIONS
        isDraft = false
        selectedPathsLiveData.value = ArrayList()
        isPollLiveData.value = false
        mediaItems = ArrayList()
        sourceUrl = null
        statusListener = null
    }

    // region posting

    /** Hands the post to UploadService (BaseActivity.uploadPost), which posts it in the background. */
    fun uploadStory() {
        mediaItems = buildMediaItems()
        (ApplicationContext.activityContext as BaseActivity).uploadPost(buildStoryRequest(caption))
    }

    /**
     * Processes the media, uploads it and then creates the post (or, for a comment, hands it to
     * [PostCallbacks.addComment]). Called again on retry: items already processed or uploaded are
     * not done twice.
     */
    fun startProcessing(listener: PostCallbacks) {
        statusListener = listener
        isPosting = true
        if (mediaItems.isEmpty()) {
            mediaItems = buildMediaItems()
        }
        viewModelScope.launch {
            try {
                processMediaItems()
            } catch (e: Exception) {
                e.reportException()
                statusListener?.onMediaReady()
                return@launch
            }
            statusListener?.onPollCreated()
            statusListener?.onStoryStarted()
            startUploadingCoroutine(this@PostViewModel, Ref.BooleanRef(), buildUploads(), UploadedPathHandler(this@PostViewModel))
        }
    }

    /** Creates the post from the uploaded items, with [caption] as its text. */
    fun postStory(caption: String?) {
        isPosting = true
        val request = buildStoryRequest(caption)
        viewModelScope.launch {
            postStory(Ref.ObjectRef<Resource<MediaPostWidgetDataConfig>?>(), request)
        }
    }

    /** Uploads to AWS S3 one after another; [onComplete] gets false at the first failure. */
    fun uploadFilesWithProgress(
        uploads: List<S3UploadModel<StoryRequest.MediaItem, S3UploadMetaData>>,
        index: Int,
        onUploaded: (String, StoryRequest.MediaItem, S3UploadMetaData) -> Unit,
        onComplete: (Boolean) -> Unit
    ) {
        S3UploadHelper.uploadFrom(uploads, index, onUploaded, onComplete)
    }

    /** Uploads to Google storage one after another; [onComplete] gets false at the first failure. */
    fun uploadFilesSequentially(
        uploads: List<S3UploadModel<StoryRequest.MediaItem, S3UploadMetaData>>,
        index: Int,
        onUploaded: (String, StoryRequest.MediaItem, S3UploadMetaData) -> Unit,
        onComplete: (Boolean) -> Unit
    ) {
        val upload = uploads.getOrNull(index)
        if (upload == null) {
            onComplete(true)
            return
        }
        if (upload.isUploaded()) {
            uploadFilesSequentially(uploads, index + 1, onUploaded, onComplete)
            return
        }
        val objectName = mediaUploader.uploadMedia(upload.inputPath, upload.bucketPath, null, null)
        val listener = GoogleUploadListener(uploaderUtility, objectName, { uploadedPath ->
            onUploaded(uploadedPath, upload.data, upload.metaData)
            uploadFilesSequentially(uploads, index + 1, onUploaded, onComplete)
        }, null)
        mediaUploader.callback = object : S3Uploader.UploadCallback by listener {
            override fun onFailure(error: String) {
                listener.onFailure(error)
                onComplete(false)
            }
        }
    }

    /** Uploads, from [index] on, the items not uploaded yet; [onResult] gets (success, index reached). */
    fun checkItemsForUpload(
        items: ArrayList<StoryRequest.MediaItem>,
        index: Int,
        onResult: (Pair<Boolean, Int>) -> Unit
    ) {
        S3Uploader.uploadMediaItems(items, index, block = onResult)
    }

    private fun buildMediaItems(): ArrayList<StoryRequest.MediaItem> {
        val items = ArrayList<StoryRequest.MediaItem>()
        selectedPathsLiveData.value?.forEach { path ->
            items.add(newMediaItem(path, CommonUtils.getFileType(path), 0))
        }
        mediaPath?.let { items.add(newMediaItem(it, StoryRequest.FileType.AUDIO, duration)) }
        items.forEach { it.getResolution() }
        return items
    }

    private fun newMediaItem(path: String, type: StoryRequest.FileType, seconds: Int) =
        StoryRequest.MediaItem(false, null, null, type, path, null, seconds, null, false, null, null)

    private fun buildStoryRequest(text: String?): StoryRequest {
        val location = CurrentLocationStore.currentLocationDataObject
        val latLng = location?.currentLatLng
        return StoryRequest(
            false, userId, null, null,
            StoryRequest.Loc(location?.currentLocationString, latLng?.let { mutableListOf(it.latitude, it.longitude) }),
            mediaItems, text ?: "", "INFO", pollRequest, storyTitle
        )
    }

    /**
     * Compresses images and videos and makes the video thumbnails, when remote config enables
     * client processing; audio goes up as recorded. An item keeps its local path when processing
     * gives nothing better.
     */
    private suspend fun processMediaItems() {
        val config = FirebaseRemoteConfigUtil.clientMediaProcessConfig
        if (config?.enabled != true) return
        for (item in mediaItems) {
            if (item.isProcessedOnClient || item.localPath.isNullOrEmpty()) continue
            when (item.type) {
                StoryRequest.FileType.IMAGE -> {
                    val result = processImage(item, config.image.params)
                    item.processedPath = result.outputPath
                    item.isProcessedOnClient = result.isProcessed
                }
                StoryRequest.FileType.VIDEO -> {
                    val result = processVideo(item)
                    item.processedPath = result.outputPath
                    item.isProcessedOnClient = result.isProcessed
                    val thumbnails = LinkedHashMap<String, String>()
                    for (dims in config.video.thumbnails) {
                        generateThumbnail(item, dims)?.let { thumbnails["${dims.width}x${dims.height}"] = it }
                    }
                    item.thumbnails = thumbnails
                }
                StoryRequest.FileType.AUDIO -> Unit
            }
        }
    }

    /** One upload per item not uploaded yet, plus one per video thumbnail. */
    private fun buildUploads(): List<S3UploadModel<StoryRequest.MediaItem, S3UploadMetaData>> {
        val uploads = ArrayList<S3UploadModel<StoryRequest.MediaItem, S3UploadMetaData>>()
        for (item in mediaItems) {
            if (item.isUploaded()) continue
            val path = item.processedPath ?: item.localPath ?: continue
            val ty = when (item.type) {
                StoryRequest.FileType.IMAGE -> S3UploadMetaDataTy.IMAGE
                StoryRequest.FileType.VIDEO -> S3UploadMetaDataTy.VIDEO
                StoryRequest.FileType.AUDIO -> S3UploadMetaDataTy.AUDIO
            }
            uploads.add(S3UploadModel(path, null, item, S3UploadMetaData(ty), S3Config.inputPath, S3Config.inputFolder))
            item.thumbnails?.forEach { (key, thumbPath) ->
                uploads.add(
                    S3UploadModel(thumbPath, null, item, S3UploadMetaData(S3UploadMetaDataTy.VIDEO_THUMBNAIL, key),
                        S3Config.thumbnailPath, S3Config.thumbnailFolder)
                )
            }
        }
        return uploads
    }

    // endregion

    // region ffmpeg and files (VideoProcessor)

    fun copyFile(src: String, dest: String): Boolean = videoProcessor.copyFile(src, dest)

    fun runFfmpegCommand(command: CommandList, totalDuration: Long, callback: FfmpegCallback) =
        videoProcessor.runCommand(command, totalDuration, callback)

    fun buildThumbnailCommand(inputPath: String, width: Int, height: Int, outputPath: String): CommandList =
        videoProcessor.buildThumbnailCommand(inputPath, width, height, outputPath)

    fun buildVideoCommand(
        inputPath: String, width: Int, height: Int, frameRate: Int, outputFilePath: String, bitRate: Int
    ): CommandList = videoProcessor.buildTranscodeCommand(inputPath, width, height, frameRate, bitRate, outputFilePath)

    fun readImageSize(path: String): Size = videoProcessor.getImageSize(path)

    // endregion

    companion object {
        /** A poll starts with two options and takes at most four. */
        const val MIN_POLL_OPTIONS = 2
        const val MAX_POLL_OPTIONS = 4
    }
}
