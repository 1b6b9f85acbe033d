/*
 * Runs a started foreground service that takes one story request at a time through on-device media
 * processing, media upload and post creation, reporting each stage through CommonViewModel and a
 * single notification. onStartCommand picks the request by intent action: a new request from the
 * intent, the latest draft from the database, the current request again for a retry, or a cancel
 * that stops transfers and deletes the draft. Work then flows from postStory(request) to
 * processMediaItems, then to uploadMediaItem, which onMediaUploaded chains index by index, and
 * finally to postStory(), which calls the repository. The storyRequest and tempStoryId fields
 * carry the shared state. updatePostOnDB saves that pair as a draft row after each step, so an
 * unfinished post can be picked up again later.
 */
package com.android.zero.upload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.config.MainIoDispatchers
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.Resource
import com.android.zero.common.base.data.ClientMediaProcessConfig
import com.android.zero.common.base.data.MediaProcessResponse
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.creation.models.StoryRequest
import com.android.zero.database.ShuruRoomDB
import com.android.zero.database.models.StoryRequestEntity
import com.android.zero.models.StoryData
import com.android.zero.onboard.ui.DeeplinkActivity
import com.android.zero.viewmodels.CommonViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import animation.VideoProcessor
import org.koin.android.ext.android.inject
import app.story.PostRepo
import app.aws.S3Config
import app.upload2.UploaderUtility
import uploader.UploadProgressListener
import app.share.EventTracker
import app.share.Logger
import app.upload2.deleteProcessedFile
import mediautil.getVideoDurationSeconds
import java.io.FileOutputStream
import java.util.UUID
import kotlin.coroutines.resume

/**
 * Deprecated stopForeground(Boolean) and untyped getParcelableExtra are still called for older API
 * levels, hence the class-wide suppression.
 */
@Suppress("DEPRECATION")
class UploadService : Service() {

    val TAG = "UploadService"
    /**
     * Created on demand in onStartCommand and set to null by CANCEL_ACTION. While it is null,
     * every upload call made through ?. does nothing until the next start command recreates it.
     */
    private var transferHelper: UploaderUtility? = null
    /**
     * The request being posted. It is changed in place as work advances (processed paths,
     * thumbnails, duration, storage, uploaded loc), and RETRY_ACTION reuses it as it stands.
     */
    var storyRequest: StoryRequest? = null
    /**
     * Created in onCreate. If it were null, the processing step would yield a null response and
     * the item would be stored as unprocessed with no processed path.
     */
    private var mediaProcessor: VideoProcessor? = null
    /**
     * Key of the draft row for the current post. It is a fresh UUID for CREATE_POST, or the
     * draft's own key for POST_FROM_DB. It is cleared after a successful post or a cancel, and
     * while it is null updatePostOnDB and awaitPendingTask do nothing.
     */
    private var tempStoryId: String? = null
    /**
     * onDestroy saves the draft one last time only while this is false; POST_FROM_DB resets it to
     * false for each draft it picks up.
     */
    var isRetrying: Boolean = false
    private val job = SupervisorJob()
    /**
     * All background work of the service is launched here. CANCEL_ACTION cancels it, and after
     * that any coroutine launched on it is cancelled before its body runs.
     */
    private val scope = CoroutineScope(MainIoDispatchers.secondaryConfig)

    /**
     * Injected through Koin and used only by postStory() to create the post once every item is
     * uploaded.
     */
    private val repository: PostRepo by inject()

    /**
     * Budget of automatic retries for failed S3 uploads. It is shared by all items of one run and
     * reset to 1 by postStory(request), so a run gets one silent retry before the retry
     * notification appears.
     */
    private var retryCount = 1

    /**
     * Every notification here uses this id, so the processing, progress, retry and success notices
     * replace one another and also replace the foreground notification.
     */
    private var notificationId = 222

    companion object {
        /**
         * True from onCreate until onDestroy of the current instance; being in the companion, it
         * is shared across instances and readable without one.
         */
        var isRunning = false
    }

    /**
     * Creates the processor and, on API 26 and above, the silent high-importance channel that
     * every notification in the service names; the channel is created before any notification is
     * posted to it.
     */
    override fun onCreate() {
        super.onCreate()
        isRunning = true
        mediaProcessor = VideoProcessor()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                "UploadServiceChannel",
                "Upload Service Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            // Disable sound for this channel
            serviceChannel.setSound(null, null)
            getSystemService(NotificationManager::class.java).createNotificationChannel(serviceChannel)
        }
    }

    /**
     * Releases the shared processing flag in case the service ends while an item holds it, then
     * saves the draft if a post is still unfinished.
     */
    override fun onDestroy() {

        CommonViewModel.ffmpegOccupied.value = false
        job.cancel()
        isRunning = false
        // tempStoryId is null after a successful post or a cancel, so only an unfinished post is
        // written back here.
        if (!isRetrying && tempStoryId != null) {
            updatePostOnDB()
        }
        Logger.log(TAG, "Service destroyed")
        super.onDestroy()
    }

    /**
     * Started only; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each call is dispatched on the intent action, and every branch returns at once, leaving the
     * work to coroutines on scope. A null intent or an unknown action only logs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Also recreates the helper on the first command after CANCEL_ACTION has set it to null.
        if (transferHelper == null)
            transferHelper = UploaderUtility(application)

        when (intent?.action) {
            "POST_FROM_DB" -> {
                // The processing notice becomes the foreground notification before any database or
                // media work begins.
                startForeground(notificationId, buildProcessingNotification())
                EventTracker.trackEvent("POST_FROM_DB", false)
                scope.launch {
                    // Reads the latest draft on the scope's secondary dispatcher; a null result
                    // means no queued draft is left.
                    val entity = ShuruRoomDB.getDatabase()
                        .getStoryRequestDao().getLatestDraftStoryRequestByDraftStatus()

                    // The stop or start decision runs on the primary dispatcher.
                    withContext(MainIoDispatchers.primaryConfig) {
                        if (entity == null) {
                            Logger.log(TAG, "No more stories to post")
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // DETACH keeps the last notification, such as the success notice,
                                // visible after the service leaves the foreground.
                                stopForeground(STOP_FOREGROUND_DETACH)
                            } else {
                                stopForeground(false)
                            }
                            stopSelf()
                        } else {
                            isRetrying = false
                            Logger.log(TAG, "Posting next story")
                            // Taking over the draft's own key makes later saves write under that
                            // key, not under a new one.
                            tempStoryId = entity.tempStoryId
                            // The entity is turned back into the in-memory request, so items
                            // already processed or uploaded in an earlier run keep their state and
                            // are skipped.
                            storyRequest = entity.getStoryRequest()
                            postStory(storyRequest)
                        }
                    }
                }
            }

            "CREATE_POST" -> {
                startForeground(notificationId, buildProcessingNotification())
                // Fresh key for a new draft row; it is set before the request is read so that the
                // first save has a key.
                tempStoryId = UUID.randomUUID().toString()
                Logger.log(TAG, "Post initiated")
                EventTracker.trackEvent("post: initiated", false)

                // API 33 and above use the typed extra lookup; older versions use the untyped one.
                storyRequest =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("story_request", StoryRequest::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra("story_request")
                    }

                // With no request extra, nothing is saved or posted.
                if (storyRequest != null && tempStoryId != null) {
                    // The request is stored as a draft before any processing, so it can be resumed
                    // through POST_FROM_DB if this run does not finish.
                    updatePostOnDB()
                    postStory(storyRequest)
                }
            }

            "RETRY_ACTION" -> {
                // Runs the in-memory request and tempStoryId again. Items already processed are
                // not reprocessed and items already uploaded are skipped, so only the remaining
                // work repeats.
                postStory(storyRequest)
                Logger.log(TAG, "Post retrying, tempId: $tempStoryId")
                EventTracker.trackEvent("post: retry", false)
            }

            "CANCEL_ACTION" -> {
                CommonViewModel.updatePostUploadingStatus(StoryData.Idle(null))
                // Cancels every transfer of any type, then drops the helper so that no new upload
                // starts through it.
                transferHelper?.uploadClient?.transferUtility?.cancelAllWithType(TransferType.ANY)
                transferHelper = null
                // The draft row is deleted first and the processed files second. The scope is
                // cancelled only after join, because the cleanup is itself a child of scope and
                // cancelling first would cancel the cleanup.
                scope.launch {
                    val cleanupJob = launch {
                        awaitPendingTask()
                        // The request is captured before the dispatcher switch so the deletion
                        // works on the same request the cancel started with.
                        val request = storyRequest
                        withContext(MainIoDispatchers.secondaryConfig) {
                            deleteProcessedFile(request, this@UploadService)
                        }
                    }
                    cleanupJob.join()
                    // Stops any processing or upload coroutine still running. The lines after it
                    // contain no suspension point, so they still run although this coroutine is
                    // now cancelled too.
                    scope.cancel()
                    // Cleared so that onDestroy does not save the deleted draft again.
                    tempStoryId = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // REMOVE takes the notification away, unlike the DETACH used on success,
                        // which leaves it showing.
                        stopForeground(STOP_FOREGROUND_REMOVE)
                    } else {
                        stopForeground(true)
                    }
                    stopSelf()
                    EventTracker.trackEvent("post: cancelled", false)
                    Logger.log(TAG, "Post cancelled")
                }
            }

            else -> {
                Logger.log(TAG, "No action found")
            }
        }

        // The service is not restarted if its process is killed; a stored draft is picked up again
        // only through a later POST_FROM_DB.
        return START_NOT_STICKY
    }

    /**
     * Opens DeeplinkActivity with no deep link extra; API 23 and above need an explicit mutability
     * flag, and immutable is chosen.
     */
    private fun createMainPendingIntent(): PendingIntent {
        val intent = Intent(this, DeeplinkActivity::class.java)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getActivity(this, 0, intent, flags)
    }

    /**
     * Indeterminate progress bar with no text percentage, shown while media is processed and
     * before byte progress is known.
     */
    private fun buildProcessingNotification(): Notification {
        return NotificationCompat.Builder(this, "UploadServiceChannel")
            .setContentTitle(getString(R.string.processing))
            .setSmallIcon(R.drawable.ic_logo_rounded_silhouette)
            .setContentIntent(createMainPendingIntent())
            .setOngoing(false)
            .setAutoCancel(false)
            .setProgress(100, 0, true)  // Show indeterminate progress bar
            .build()
    }

    /**
     * Request code 1 keeps this PendingIntent apart from the main one with code 0; the extra
     * carries a path such as "/post/abc" for post id "abc".
     */
    private fun createViewPostIntent(postId: String): PendingIntent {
        val viewPostIntent = Intent(this, DeeplinkActivity::class.java)
        viewPostIntent.putExtra("deep_link", "/post/$postId")
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getActivity(this, 1, viewPostIntent, flags)
    }

    /**
     * progress is the overall percentage for the whole post that the caller computes; it appears
     * only in the title, e.g. "(50%)", with no progress bar.
     */
    private fun showProgressNotification(
        progress: Int = 0,
        pendingIntent: PendingIntent? = null
    ) {
        val notificationBuilder = NotificationCompat.Builder(this, "UploadServiceChannel")
            .setContentTitle(getString(R.string.post_uploading) + " (${progress}%)")
            .setSmallIcon(R.drawable.ic_logo_rounded_silhouette)
            .setContentIntent(createMainPendingIntent())
            .setOngoing(true)

        val notification = notificationBuilder.build()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Posting under the same id updates the existing notification, including the foreground
        // one, in place.
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Builds the failure notice whose two buttons send RETRY_ACTION and CANCEL_ACTION back to this
     * service, where onStartCommand handles them against the current request.
     */
    private fun showRetryNotification() {
        val retryIntent = Intent(this, UploadService::class.java).apply {
            action = "RETRY_ACTION"
        }
        // Request code 0 for retry and code 1 for cancel, each aimed at this service with its own
        // action.
        val retryPendingIntent = PendingIntent.getService(
            this,
            0,
            retryIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val cancelIntent = Intent(this, UploadService::class.java).apply {
            action = "CANCEL_ACTION"
        }
        val cancelPendingIntent = PendingIntent.getService(
            this,
            1,
            cancelIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // Not ongoing, so the user can dismiss the notice; the request stays in memory and in the
        // database until Retry or Cancel is pressed.
        val notificationBuilder = NotificationCompat.Builder(this, "UploadServiceChannel")
            .setContentTitle(getString(R.string.upload_failed))
            .setSmallIcon(R.drawable.ic_logo_rounded_silhouette)
            .addAction(R.drawable.retry_icon, getString(R.string.retry), retryPendingIntent)
            .addAction(R.drawable.red_cross, getString(R.string.cancel), cancelPendingIntent)
            .setOngoing(false)

        val notification = notificationBuilder.build()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification)
    }


    /**
     * Success notice. Both the tap and the View Post button open the new post, and a second button
     * opens the boost flow for the same post id.
     */
    private fun showPostSuccessNotification(postId: String) {
        val notificationBuilder = NotificationCompat.Builder(this, "UploadServiceChannel")
            .setContentTitle(getString(R.string.post_uploaded))
            .setSmallIcon(R.drawable.ic_logo_rounded_silhouette)
            .setContentIntent(createViewPostIntent(postId))
            .setOngoing(false)
            .setAutoCancel(true)
            .setSound(null)  // Disable sound for this notification

        // Always add the View Post button
        notificationBuilder.addAction(
            R.drawable.ic_camera_icon,
            getString(R.string.view_post),
            createViewPostIntent(postId)
        )

        val boostIntent = Intent(this, DeeplinkActivity::class.java)
        // For post id "p1" this gives "/boost-post?postId=p1&isFromPost=true".
        val deepLink = "/boost-post?postId=$postId&isFromPost=true"
        boostIntent.putExtra("deep_link", deepLink)
        val boostPendingIntent = PendingIntent.getActivity(
            this, 0, boostIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        notificationBuilder.addAction(
            R.drawable.ads_icon,
            getString(R.string.boost_your_post),
            boostPendingIntent
        )

        val notification = notificationBuilder.build()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification)
    }


    /**
     * Uploads the thumbnail files one at a time, suspending on each transfer's callback, and
     * returns a map from each key to its uploaded path. Null input gives null. An empty or null
     * uploaded path shows the retry notification and returns null, which onMediaUploaded treats as
     * failure. An exception is printed and only that entry is dropped, so the result can have
     * fewer keys than the input.
     */
    suspend fun uploadThumbnails(thumbnails: Map<String, String>?): MutableMap<String, String>? {
        if (thumbnails == null) return null
        val uploadedThumbnails = mutableMapOf<String, String>()

        thumbnails.forEach { (key, value) ->
            try {
                // The callback-based upload is bridged into a suspending call; the path given to
                // the callback becomes this coroutine's result.
                val uploadedPath = suspendCancellableCoroutine<String?> { continuation ->
                    transferHelper?.uploadFile(
                        value,
                        S3Config.thumbnailPath,
                        S3Config.thumbnailFolder,
                        null
                    ) { path ->
                        continuation.resume(path)
                    }
                }
                if (!uploadedPath.isNullOrEmpty()) {
                    uploadedThumbnails[key] = uploadedPath
                } else {
                    showRetryNotification()
                    return null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return uploadedThumbnails
    }

    /**
     * For each item not yet processed, either runs on-device processing or passes the original
     * through marked unprocessed. The outcome is written into the item and the draft is saved
     * after every item. A failed item does not stop the upload; it is only reported in an event at
     * the end.
     */
    private suspend fun processMediaItems(storyRequest: StoryRequest?) {
        EventTracker.trackEvent("post: processingStarted", false)
        // Remote config decides whether client processing is enabled and supplies the image, video
        // and thumbnail parameters read below.
        val clientMediaProcessData: ClientMediaProcessConfig? =
            FirebaseRemoteConfigUtil.clientMediaProcessConfig
        val sharedPref = ApplicationContext.context
            .getSharedPreferences("PERSIST_PREF", MODE_PRIVATE)
        // When this stored switch is true, client processing is skipped for every item.
        val ffmpegSwitch = sharedPref.getBoolean("media_process_switch", false)
        CommonViewModel.updatePostUploadingStatus(StoryData.Processing(0))

        storyRequest?.mediaItems?.forEach { mediaItem ->
            Logger.log(TAG, "MediaItem: isProcessed: ${mediaItem.isProcessedOnClient} ${mediaItem.localPath} && ${mediaItem.type}")
            Logger.log(TAG, "Processing started, storyRequestMe: ${storyRequest.mediaItems.size}")
            // Items processed in an earlier run keep their processed path and are not processed
            // again.
            if (!mediaItem.isProcessedOnClient) {
                val processedMediaDetails: MediaProcessResponse?
                if (clientMediaProcessData?.enabled == true && !ffmpegSwitch &&
                    CommonViewModel.ffmpegOccupied.value == false
                ) {
                    // The shared flag is held for this item and released after it. It is set on the
                    // main thread, so the next item's check above already reads it released.
                    withContext(MainIoDispatchers.primaryConfig) { CommonViewModel.ffmpegOccupied.value = true }
                    // The IMAGE, VIDEO and AUDIO branches each resume with a response made of an
                    // output path and a processed flag, which become processedPath and
                    // isProcessedOnClient below.
                    processedMediaDetails = mediaProcessor?.let { processor ->
                        suspendCancellableCoroutine<MediaProcessResponse?> { continuation ->
                            when (mediaItem.type) {
                                StoryRequest.FileType.IMAGE -> {
                                    val localPath = mediaItem.localPath
                                    // No source path gives a null output path, so upload later has
                                    // only a null local path to work with.
                                    if (localPath.isNullOrEmpty()) {
                                        continuation.resume(MediaProcessResponse(null, false))
                                        return@suspendCancellableCoroutine
                                    }
                                    val configParams = FirebaseRemoteConfigUtil
                                        .clientMediaProcessConfig?.image?.params
                                    // Without image parameters the original file is kept and
                                    // marked unprocessed.
                                    if (configParams == null) {
                                        continuation.resume(MediaProcessResponse(localPath, false))
                                        return@suspendCancellableCoroutine
                                    }
                                    var outputPath: String? = null
                                    try {
                                        val fileType =
                                            FileUtilities.getFileNameType(localPath)
                                        // A negative type from getFileNameType is treated as
                                        // unsupported and the original is kept.
                                        if (fileType < 0) {
                                            continuation.resume(MediaProcessResponse(localPath, false))
                                            return@suspendCancellableCoroutine
                                        }
                                        var compressFormat = Bitmap.CompressFormat.JPEG
                                        // A PNG is written as PNG. A GIF is passed through
                                        // unchanged but marked processed. Any other non-negative
                                        // type is re-encoded as JPEG.
                                        if (fileType == FileUtilities.FILE_TYPE_PNG) {
                                            compressFormat = Bitmap.CompressFormat.PNG
                                        } else if (fileType == FileUtilities.FILE_TYPE_GIF) {
                                            continuation.resume(MediaProcessResponse(localPath, true))
                                            return@suspendCancellableCoroutine
                                        }
                                        // Output path
                                        outputPath = FileUtilities.generateMediaFile(fileType, FileUtilities.MEDIA_DIR_IMAGE)?.path
                                        if (outputPath.isNullOrEmpty()) {
                                            continuation.resume(MediaProcessResponse(localPath, false))
                                            return@suspendCancellableCoroutine
                                        }
                                        if (!FileUtilities.isAnImage(localPath)) {
                                            continuation.resume(MediaProcessResponse(localPath, false))
                                            return@suspendCancellableCoroutine
                                        }

                                        // Target dimensions from remote config
                                        var finalWidth = configParams.width
                                        var finalHeight = configParams.height

                                        // The original dimensions come from the processor. The
                                        // bounds-only decode that follows reads no pixels.
                                        val size = processor.getImageSize(localPath)
                                        val options = BitmapFactory.Options()
                                        options.inJustDecodeBounds = true
                                        BitmapFactory.decodeFile(localPath, options)

                                        val origWidth = size.width
                                        val origHeight = size.height
                                        // Example: 4000x3000 with target 1080x1920 gives ratio
                                        // 1.33, so width stays 1080 and height becomes 810. A
                                        // portrait 1080x2400 with target 720x1280 gives ratio
                                        // 0.45, so height becomes 1280 and width 576. A square
                                        // image has ratio 1 and takes the height-bound branch.
                                        val ratio = origWidth.toFloat() / origHeight

                                        // Scale down to fit the target size, keeping the aspect ratio
                                        if (ratio > 1f) {
                                            if (origWidth <= finalWidth) finalWidth = origWidth
                                            finalHeight = (finalWidth / ratio).toInt()
                                        } else {
                                            if (origHeight <= finalHeight) finalHeight = origHeight
                                            finalWidth = (finalHeight * ratio).toInt()
                                        }

                                        // The full image is decoded and then scaled with filtering
                                        // to the computed size.
                                        val bitmap = Bitmap.createScaledBitmap(
                                            BitmapFactory.decodeFile(localPath),
                                            finalWidth,
                                            finalHeight,
                                            true
                                        )

                                        // Quality 100 applies to JPEG; PNG is lossless and ignores
                                        // the quality value.
                                        FileOutputStream(outputPath).use { output ->
                                            bitmap.compress(compressFormat, 100, output)
                                        }

                                        continuation.resume(MediaProcessResponse(outputPath, true))
                                        Logger.log("FileUtils", "IMAGE_PROCESSING: Success, outputPath: $outputPath")
                                    } catch (imageEx: Exception) {
                                        Logger.log("FileUtils", "IMAGE_PROCESSING: Exception: ${imageEx.printStackTrace()}")
                                        imageEx.printStackTrace()
                                        // After the output path exists, a failure copies the
                                        // original there and reports it unprocessed. If copying
                                        // fails too, or the failure came before the output path,
                                        // the original path is used.
                                        if (outputPath != null) {
                                            if (processor.copyFile(localPath, outputPath)) {
                                                continuation.resume(MediaProcessResponse(outputPath, false))
                                            } else {
                                                continuation.resume(MediaProcessResponse(localPath, false))
                                            }
                                        } else {
                                            continuation.resume(MediaProcessResponse(localPath, false))
                                        }
                                    }
                                }
                                // Video: the MP4 destination is created before the file is
                                // checked, so the fallbacks below can copy the original into it.
                                StoryRequest.FileType.VIDEO -> {
                                    val currentLocalPath = mediaItem.localPath
                                    if (currentLocalPath.isNullOrEmpty()) {
                                        continuation.resume(MediaProcessResponse(null, false))
                                        return@suspendCancellableCoroutine
                                    }
                                    val fileObj = FileUtilities.generateMediaFile(FileUtilities.FILE_TYPE_MP4, FileUtilities.MEDIA_DIR_VIDEO)
                                    val outputPath = fileObj?.path
                                    if (outputPath.isNullOrEmpty()) {
                                        continuation.resume(MediaProcessResponse(currentLocalPath, false))
                                        return@suspendCancellableCoroutine
                                    }
                                    try {
                                        // If not a video file
                                        if (!FileUtilities.isVideoFile(currentLocalPath)) {
                                            continuation.resume(MediaProcessResponse(currentLocalPath, false))
                                            return@suspendCancellableCoroutine
                                        }
                                        arrayListOf<String>()

                                        // Read params
                                        val params = FirebaseRemoteConfigUtil
                                            .clientMediaProcessConfig?.video?.params
                                        // Used when remote config has no video parameters: frame
                                        // rate 24, bit rate 500, width 0, height 480; all are
                                        // passed unchanged to buildTranscodeCommand.
                                        var frameRate = params?.frameRate ?: 24
                                        var bitRate = params?.bitRate ?: 500
                                        var width = params?.width ?: 0
                                        var height = params?.height ?: 480

                                        Logger.log(
                                            "FileUtils",
                                            "VIDEO_PROCESS:  FR: $frameRate, " +
                                                    "BR: $bitRate, W: $width, H: $height"
                                        )

                                        val cmd = processor.buildTranscodeCommand(
                                            currentLocalPath,
                                            width,
                                            height,
                                            frameRate,
                                            bitRate,
                                            outputPath
                                        )
                                        // The source duration in seconds goes to execute. If the
                                        // transcode fails, the original is copied to the output
                                        // path and marked unprocessed; if the copy also fails, the
                                        // original path itself is used.
                                        processor.execute(cmd, getVideoDurationSeconds(currentLocalPath)) { isSuccess ->
                                            if (isSuccess) {
                                                continuation.resume(MediaProcessResponse(outputPath, true))
                                            } else if (processor.copyFile(currentLocalPath, outputPath)) {
                                                continuation.resume(MediaProcessResponse(outputPath, false))
                                            } else {
                                                continuation.resume(MediaProcessResponse(currentLocalPath, false))
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Logger.log("FileUtils", "VIDEO_PROCESS: Exception ${e.printStackTrace()}")
                                        // Fall back to the original file
                                        if (processor.copyFile(currentLocalPath, outputPath)) {
                                            continuation.resume(MediaProcessResponse(outputPath, false))
                                        } else {
                                            continuation.resume(MediaProcessResponse(currentLocalPath, false))
                                        }
                                        e.printStackTrace()
                                    }
                                }
                                // Audio is left as it is but counted as processed, so upload
                                // treats it like a processed item.
                                StoryRequest.FileType.AUDIO -> {
                                    // Pass-through
                                    continuation.resume(
                                        MediaProcessResponse(
                                            mediaItem.localPath, true
                                        )
                                    )
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    // The flag is released after each item, so the next item can take it again.
                    withContext(MainIoDispatchers.primaryConfig) { CommonViewModel.ffmpegOccupied.value = false }
                } else {
                    // With processing off or the flag held, the original path is used as the
                    // processed path and the item stays unprocessed, which sends it to AWS under
                    // the input path.
                    processedMediaDetails = MediaProcessResponse(mediaItem.localPath, false)
                }
                // The outcome is saved to the draft right away, so a later run does not repeat a
                // finished item.
                mediaItem.processedPath = processedMediaDetails?.outputPath
                mediaItem.isProcessedOnClient = processedMediaDetails?.isProcessed ?: false
                updatePostOnDB()
                when (mediaItem.type) {

                    StoryRequest.FileType.VIDEO -> {
                        Logger.log(TAG, "Video processing completed : ${processedMediaDetails?.outputPath} isProcess ${mediaItem.isProcessedOnClient}")
                        // Thumbnails are made only for a video that was actually transcoded, and
                        // they are taken from the transcoded file.
                        if (processedMediaDetails?.isProcessed == true) {
                            mediaItem.thumbnails = mediaProcessor?.let { processor ->
                                val localPath = mediaItem.processedPath
                                suspendCancellableCoroutine<MutableMap<String, String>?> { continuation ->
                                    if (!localPath.isNullOrEmpty()) {
                                        val thumbnails = LinkedHashMap<String, String>()
                                        // Grab thumbnail config from remote config if available
                                        val thumbnailConfig = FirebaseRemoteConfigUtil
                                            .clientMediaProcessConfig?.video?.thumbnails
                                            ?: arrayListOf()

                                        // One thumbnail per config entry, keyed by size, e.g.
                                        // width 320 and height 180 gives "320x180".
                                        for (config in thumbnailConfig) {
                                            val thumbKey = "${config.width}x${config.height}"
                                            try {
                                                if (!FileUtilities.isVideoFile(localPath)) {
                                                    continuation.resume(null)
                                                    break
                                                }
                                                val imageFile = FileUtilities.generateMediaFile(FileUtilities.FILE_TYPE_JPG, FileUtilities.MEDIA_DIR_IMAGE)
                                                val imagePath = imageFile?.path
                                                if (imagePath.isNullOrEmpty()) {
                                                    continuation.resume(null)
                                                    break
                                                }
                                                val cmd = processor.buildThumbnailCommand(
                                                    localPath,
                                                    config.width,
                                                    config.height,
                                                    imagePath
                                                )
                                                // The first callback to run resumes with the map as
                                                // it is at that moment; the isActive check stops
                                                // later callbacks from resuming a second time.
                                                processor.execute(cmd, 1L) { isSuccess ->
                                                    if (isSuccess) thumbnails[thumbKey] = imagePath
                                                    if (continuation.isActive) continuation.resume(thumbnails)
                                                }
                                            } catch (thumbEx: Exception) {
                                                thumbEx.printStackTrace()
                                                continuation.resume(null)
                                            }
                                        }
                                        // With no thumbnail config the result is an empty map,
                                        // which the check below then treats as having no
                                        // thumbnails.
                                        if (thumbnailConfig.isEmpty()) {
                                            continuation.resume(thumbnails)
                                        }
                                    } else {
                                        continuation.resume(null)
                                    }
                                }
                            }
                            // A video without thumbnails is marked unprocessed. uploadMediaItem
                            // then sends it to AWS under the input path, although processedPath
                            // still points to the transcoded file.
                            if (mediaItem.thumbnails.isNullOrEmpty()) {
                                mediaItem.isProcessedOnClient = false
                            }
                        }
                    }
                    StoryRequest.FileType.IMAGE -> {
                        Logger.log(TAG, "Image processing completed")
                    }

                    StoryRequest.FileType.AUDIO -> {
                        Logger.log(TAG, "Audio processing completed")
                    }

                    else -> {
                    }
                }
            }
        }
        // Raises a failure event for every item still unprocessed; the upload still goes ahead
        // afterwards.
        storyRequest?.mediaItems?.forEach { mediaItem ->
            if (!mediaItem.isProcessedOnClient) {
                EventTracker.trackEvent("post: processingFailed", false)
                Logger.log(TAG, "Processing failed")
            }
        }
    }


    /**
     * Deletes the draft row for the current tempStoryId on the secondary dispatcher and does
     * nothing when no key is set. Callers run it after a post succeeds or is cancelled.
     */
    suspend fun awaitPendingTask() {
        val tempId = tempStoryId
        if (tempId != null) {
            withContext(MainIoDispatchers.secondaryConfig) {
                ShuruRoomDB.getDatabase(this@UploadService)
                    .getStoryRequestDao()
                    .deleteStoryRequest(tempId)
            }
        }
    }

    /**
     * Resets the retry budget, processes the items, and starts the upload at index 0.
     */
    private fun postStory(storyRequest: StoryRequest?) {
        retryCount = 1

        scope.launch(MainIoDispatchers.secondaryConfig) {
            processMediaItems(storyRequest)

            showProgressNotification(0)
            CommonViewModel.updatePostUploadingStatus(StoryData.Uploading(0))

            // An empty media list skips the item uploads. postStory(null) processes nothing, then
            // uploadMediaItem(null, 0) finds no item and calls postStory(), which creates the post
            // from the storyRequest field.
            if (storyRequest != null && storyRequest.mediaItems?.isEmpty() == true) {
                postStory(null)
            } else {
                EventTracker.trackEvent("post: uploadingStarted", false)
                Logger.log(TAG, "Uploading started")
                uploadMediaItem(storyRequest?.mediaItems, 0)
            }
        }
    }

    /**
     * Uploads the item at index and, through the upload callback and onMediaUploaded, moves on to
     * index + 1. After the last item, or when there is no list or no item, it calls postStory() to
     * create the post. index must be below the list size; the empty-list case is handled earlier
     * in postStory(request).
     */
    fun uploadMediaItem(mediaItems: List<StoryRequest.MediaItem?>?, index: Int) {
        mediaItems?.get(index)?.let { mediaItem ->
            val storage = if (!mediaItem.isProcessedOnClient) {
                StoryRequest.Storage.AWS.name
            } else {
                FirebaseRemoteConfigUtil.getUploadingStorage()
            }
            // Items uploaded in an earlier run are skipped and the chain moves on at once.
            if (mediaItem.isUploaded()) {
                if (index + 1 < mediaItems.size)
                    uploadMediaItem(mediaItems, index + 1)
                else
                    postStory()
                return
            }
            // The processed file is preferred and the original is used only when there is no
            // processed path.
            val localPath = mediaItem.processedPath ?: mediaItem.localPath
            // The storage string must be the name of a Storage constant, otherwise valueOf throws
            // IllegalArgumentException.
            mediaItem.storage = StoryRequest.Storage.valueOf(storage)
            val resolution = mediaItem.getResolution()
            var duration = 0
            // The duration is read from the original file, not the processed one, in whole
            // seconds; 12750 ms becomes 12. Any read failure gives 0.
            if (mediaItem.type == StoryRequest.FileType.VIDEO) {
                val videoPath = mediaItem.localPath
                duration = try {
                    if (!videoPath.isNullOrEmpty()) {
                        val retriever = MediaMetadataRetriever()
                        val time = try {
                            retriever.setDataSource(videoPath)
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        } finally {
                            retriever.release()
                        }
                        val timeInMillisec = time?.toLong() ?: 0L
                        (timeInMillisec / 1000).toInt()
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            }

            mediaItem.duration = duration

            // A null local path, or a null transferHelper in either branch, makes this block yield
            // null. The elvis after it then calls postStory() without uploading this item or any
            // later one.
            if (localPath != null) {
                if (storage == StoryRequest.Storage.GC.name) {
                    transferHelper?.let { helper ->
                        helper.uploadToGoogleCloud(
                            localPath,
                            if (!mediaItem.isProcessedOnClient) S3Config.inputPath else S3Config.outputPath,
                            if (!mediaItem.isProcessedOnClient) S3Config.inputFolder else S3Config.outputFolder,
                            object : UploadProgressListener {
                                override fun onProgress(progress: Int) {
                                    CommonViewModel.updatePostUploadingStatus(
                                        StoryData.Uploading((index * 100 + progress) / mediaItems.size)
                                    )
                                    showProgressNotification((index * 100 + progress) / mediaItems.size)
                                }
                            }
                        ) { uploadedPath: String ->
                            Logger.log(TAG, "Uploaded path: $uploadedPath")
                            onMediaUploaded(
                                mediaItem,
                                uploadedPath,
                                index,
                                mediaItems
                            )
                            updatePostOnDB()
                        }
                    }
                } else {
                    transferHelper?.let { helper ->
                        helper.uploadFile(
                            localPath,
                            if (!mediaItem.isProcessedOnClient) S3Config.inputPath else S3Config.outputPath,
                            if (!mediaItem.isProcessedOnClient) S3Config.inputFolder else S3Config.outputFolder,
                            object : UploadProgressListener {
                                override fun onProgress(progress: Int) {
                                    CommonViewModel.updatePostUploadingStatus(
                                        StoryData.Uploading((index * 100 + progress) / mediaItems.size)
                                    )
                                    showProgressNotification((index * 100 + progress) / mediaItems.size)
                                }
                            }
                        ) { path ->
                            if (path.isNullOrEmpty()) {
                                // One automatic retry of the same index is allowed per run. After
                                // that the retry notification and an Error status are shown, and
                                // the user's Retry comes back in through RETRY_ACTION.
                                if (retryCount > 0) {
                                    retryCount--
                                    uploadMediaItem(mediaItems, index)
                                } else {
                                    EventTracker.trackEvent("post: failedToUpload", false)
                                    Logger.log(TAG, "Failed to upload")
                                    showRetryNotification()
                                    CommonViewModel.updatePostUploadingStatus(
                                        StoryData.Error(
                                            "Failed to upload"
                                        )
                                    )
                                }
                            } else {
                                Logger.log(TAG, "Uploaded path: $path")
                                // The item is marked uploaded and the chain continues in
                                // onMediaUploaded; the save after it records the storage and
                                // duration set above.
                                onMediaUploaded(
                                    mediaItem,
                                    path,
                                    index,
                                    mediaItems
                                )
                                updatePostOnDB()
                            }
                        }
                    }
                }
            } else {
                null
            }
        } ?: postStory()
    }

    private fun onMediaUploaded(
        mediaItem: StoryRequest.MediaItem,
        path: String,
        index: Int,
        mediaItems: List<StoryRequest.MediaItem?>?
    ) {
        // loc, which makes isUploaded() true, is set only after the thumbnails upload. If any
        // thumbnail upload fails, the launch returns before it is set, so a retry uploads this
        // item again.
        scope.launch {
            val thumbnails = mediaItem.thumbnails
            if (thumbnails != null) {
                mediaItem.thumbnails = uploadThumbnails(thumbnails) ?: return@launch
            }
            mediaItem.loc = StoryRequest.MediaItem.Loc(path)
            updatePostOnDB()
            // A null list or the last index ends the chain by creating the post.
            if (mediaItems != null && index + 1 < mediaItems.size) {
                uploadMediaItem(mediaItems, index + 1)
            } else {
                postStory()
            }
        }
    }

    /**
     * Saves the current request under tempStoryId and does nothing if either is null. The entity
     * is built before the launch, so the row holds the state as of the call, not as of the insert.
     */
    private fun updatePostOnDB() {
        val storyRequest = storyRequest ?: return
        val tempId = tempStoryId ?: return
        val entity = StoryRequestEntity.storyRequestToEntity(storyRequest, tempId)
        scope.launch(MainIoDispatchers.secondaryConfig) {
            val postDao = ShuruRoomDB
                .getDatabase(this@UploadService)
                .getStoryRequestDao()
            postDao.insert(entity)
            // Logs tempStoryId as it is when the insert runs, which can differ from the key used
            // to build the entity.
            Logger.log(TAG, "Inserted into DB $tempStoryId")
        }
    }


    /**
     * Creates the post from the storyRequest field once all items are uploaded; with no request it
     * does nothing. A success publishes the result and deletes the draft; an error or exception
     * shows the retry notice and keeps the draft.
     */
    fun postStory() {
        scope.launch(MainIoDispatchers.secondaryConfig) {
            val storyRequest = storyRequest ?: return@launch

            try {

                // Suspends on the repository call; the returned status picks the branch below.
                val resource = repository.createStory(storyRequest)
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        resource.data?.let {
                            // The success notice appears only when the created post has an id; the
                            // Success status is published either way whenever data is present.
                            it.id?.let { postId -> showPostSuccessNotification(postId) }
                            // Requests whose source is "complain" mark the returned data as a
                            // complain card before it is published.
                            if (storyRequest.source == "complain") {
                                it.data?.isComplainCard = true
                            }
                            CommonViewModel.updatePostUploadingStatus(
                                StoryData.Success("Post uploaded", it)
                            )
                        }
                        EventTracker.trackEvent("post: Posted", false)
                        EventTracker.trackEvent("post_successful", false)
                        Logger.log(TAG, "Posted successfully")

                        // The draft is deleted in a separate coroutine after the success status
                        // has already been published.
                        scope.launch {
                            awaitPendingTask()
                            // Cleared so that onDestroy does not save the posted draft again. A post
                            // queued meanwhile goes next; else the service ends, leaving this notice.
                            tempStoryId = null
                            if (ShuruRoomDB.getDatabase(this@UploadService).getStoryRequestDao()
                                    .getLatestDraftStoryRequestByDraftStatus() != null) {
                                // Sending POST_FROM_DB to itself re-enters onStartCommand on this
                                // same running instance, which loads the queued draft.
                                startService(Intent(this@UploadService, UploadService::class.java).setAction("POST_FROM_DB"))
                            } else {
                                stopForeground(STOP_FOREGROUND_DETACH)
                                stopSelf()
                            }
                        }
                    }

                    // The draft and tempStoryId are kept, so Retry runs postStory(request) again,
                    // skipping finished items, and calls createStory once more.
                    Resource.Status.ERROR -> {
                        EventTracker.trackEvent("post: failedToPost", false)
                        Logger.log(TAG, "Failed to post")
                        showRetryNotification()
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception from the repository is handled the same way as an ERROR status.
                EventTracker.trackEvent("post: failedToPost", false)
                Logger.log(TAG, "Failed to post")

                showRetryNotification()
                e.printStackTrace()
            }
        }
    }
}
