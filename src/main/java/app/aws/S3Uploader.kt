/*
 * Uploads local files to S3 through the shared TransferUtility and reports progress, success and
 * failure to one replaceable callback. It also chains a list of media items through one shared
 * instance. uploadFile first starts a watchdog on an IO coroutine, which cancels transfers when no
 * state or progress event has refreshed lastActivityTime for over 60 seconds. It then starts the
 * transfer and returns the object name it used. The transfer listener stops the watchdog on
 * COMPLETED, FAILED or CANCELED, and on completion applies tags in a further coroutine.
 * uploadMediaItems sets the callback before each uploadFile call and moves to the next index from
 * onSuccess, so items upload one at a time.
 */
package app.aws

import android.content.Context
import app.helpers.reportException
import app.share.CommonUtils
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.ObjectMetadata
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.creation.models.StoryRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Handles single-file upload to AWS S3 using TransferUtility.
 *
 * Usage:
 *   S3Uploader.getInstance().uploadFile(filePath)
 *   S3Uploader.uploadMediaItems(items, 0) { result -> }
 */
class S3Uploader(context: Context) {
    /**
     * Written on the caller's thread and by the listener, and read by the watchdog on an IO
     * thread; every upload on this instance shares it.
     */
    private var lastActivityTime: Long = 0
    val transferUtility: TransferUtility?

    init {
        transferUtility = S3Clients.getTransferUtility(context)
    }

    /**
     * Each event reports to whatever callback is set at the moment it arrives, not the one set
     * when its upload started.
     */
    var callback: UploadCallback? = null
    /**
     * Holds only the latest watchdog, so starting a second upload replaces the reference to the
     * first one.
     */
    private var uploadJob: Job? = null

    /**
     * key is passed to TransferUtility as the bucket argument. The returned string is the object
     * key actually used, which for images is a generated name rather than the file's own name.
     */
    fun uploadFile(
        filePath: String,
        key: String? = S3Config.inputPath,
        objectMetadata: ObjectMetadata? = null,
        tags: Map<String, String>? = null
    ): String {
        CommonUtils.logDebug(TAG, filePath)
        lastActivityTime = System.currentTimeMillis()
        // Set by the watchdog so the CANCELED state it causes is not reported a second time.
        val timedOut = java.util.concurrent.atomic.AtomicBoolean(false)

        uploadJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                // Checks run every 5 seconds, so the cancel happens between 60 and 65 seconds
                // after the last recorded activity.
                if ((System.currentTimeMillis() - lastActivityTime) > (60 * 1000)) {
                    CommonUtils.logDebug(TAG, "cancelling")
                    timedOut.set(true)
                    // Cancels every transfer of any type held by the shared TransferUtility and
                    // reports the timeout directly; timedOut keeps the CANCELED state that follows
                    // from reporting a second failure.
                    transferUtility?.cancelAllWithType(com.amazonaws.mobileconnectors.s3.transferutility.TransferType.ANY)
                    callback?.onFailure("Upload cancelled due to inactivity after 60sec")
                    // Cancels this coroutine; the delay below then throws a cancellation, which
                    // ends the loop.
                    cancel()
                }
                CommonUtils.logDebug(TAG, "Yes, I am still checking...")
                delay(5000L)
            }
        }

        // The default parameter covers an omitted key; this also maps an explicit null to the
        // input path.
        val basePath = key ?: S3Config.inputPath
        val file = File(filePath)
        var fileName = file.name
        // Images get a generated name that keeps the original extension, falling back to "jpg"
        // when getFileExt gives null. Other files keep their own name.
        if (FileUtilities.isAnImage(file.name)) {
            fileName =
                "${FileUtilities.generateFileName(FileUtilities.FILE_TYPE_JPG)}.${FileUtilities.getFileExt(file.name) ?: "jpg"}"
        }

        try {
            // An empty ObjectMetadata is sent when none is given; a null transferUtility leaves no
            // observer, so no callback ever fires for this upload.
            val observer =
                transferUtility?.upload(basePath, fileName, file, objectMetadata
                    ?: ObjectMetadata())
            observer?.setTransferListener(object : TransferListener {
                override fun onStateChanged(transferId: Int, state: TransferState) {
                    CommonUtils.logDebug(TAG, "onStateChanged: $transferId $state")
                    lastActivityTime = System.currentTimeMillis()
                    when (state) {
                        TransferState.COMPLETED -> {
                            CommonUtils.logDebug(TAG, "Upload completed")
                            // Stopped before reporting so the watchdog cannot also report a
                            // timeout after success.
                            cancelJob()
                            callback?.onSuccess("Success")
                            if (tags != null && !fileName.isNullOrEmpty() && !key.isNullOrEmpty()) {
                                val s3Key = fileName!!
                                val bucketName = key!!
                                // Tagging runs after onSuccess has already fired, so the callback
                                // never learns whether the tags were applied; errors are only
                                // reported and logged.
                                CoroutineScope(Dispatchers.IO).launch {
                                    try {
                                        // Convert tags map to Tag list
                                        val tagList = tags.map { (k, v) -> com.amazonaws.services.s3.model.Tag(k, v) }
                                        // Create the object tagging object
                                        val objectTagging = com.amazonaws.services.s3.model.ObjectTagging(tagList)
                                        // Create the tag setting request
                                        val taggingRequest = com.amazonaws.services.s3.model.SetObjectTaggingRequest(bucketName, s3Key, objectTagging)
                                        // get client
                                        val client = S3Clients.getS3Client(ApplicationContext.context)
                                        if (client != null) {
                                            client.setObjectTagging(taggingRequest)
                                        } else {
                                            CommonUtils.logDebug(TAG, "Client not found. Unable to add tags.")
                                        }
                                    } catch (e: Throwable) {
                                        e.reportException()
                                        CommonUtils.logDebug(TAG, e.message)
                                    }
                                }
                            }
                        }

                        TransferState.FAILED -> {
                            cancelJob()
                            callback?.onFailure("Failed")
                        }

                        TransferState.IN_PROGRESS -> {
                            CommonUtils.logDebug(TAG, "Upload in progress")
                        }

                        TransferState.PAUSED -> {
                            CommonUtils.logDebug(TAG, "Upload paused")
                        }

                        TransferState.WAITING -> {
                            CommonUtils.logDebug(TAG, "Upload waiting")
                        }

                        TransferState.CANCELED -> {
                            cancelJob()
                            if (!timedOut.get()) callback?.onFailure("Cancelled")
                        }

                        else -> {
                            CommonUtils.logDebug(TAG, "Upload unknown")
                        }
                    }
                }

                override fun onProgressChanged(transferId: Int, bytesCurrent: Long, bytesTotal: Long) {
                    // Skips events with an unknown total, which would otherwise divide by zero;
                    // for example, 512 of 2048 bytes gives 25.
                    if (bytesTotal == 0L) return
                    try {
                        lastActivityTime = System.currentTimeMillis()
                        callback?.onProgress((bytesCurrent * 100 / bytesTotal).toInt())
                    } catch (npe: Exception) {
                        npe.reportException()
                    }
                }

                override fun onError(id: Int, ex: Exception) {
                    CommonUtils.logDebug(TAG, "Error during upload: $id $ex")
                    // The FAILED state that follows each error reports the failure, once.
                    cancelJob()
                }
            })
        } catch (ex: Exception) {
            CommonUtils.logDebug(TAG, "Failed ${ex.message}")
            callback?.onFailure(ex.toString())
            uploadJob?.cancel()
            ex.reportException()
        }
        return fileName
    }

    private fun cancelJob() {
        uploadJob?.cancel()
    }

    interface UploadCallback {
        fun onProgress(progress: Int)
        fun onFailure(error: String)
        fun onSuccess(s: String)
    }

    companion object {
        private const val TAG = "S3Uploader"
        /**
         * Built lazily with the application context on the first getInstance call, so every batch
         * shares one instance and one callback slot.
         */
        private val instance: Lazy<S3Uploader> = lazy {
            S3Uploader(ApplicationContext.context)
        }

        /**
         * Uploads multiple media items sequentially to S3.
         * Skips items without a local path or that are already uploaded.
         * Callback receives Pair(success, index).
         */
        fun uploadMediaItems(
            imagePaths: ArrayList<StoryRequest.MediaItem>,
            index: Int, objectMetadata: ObjectMetadata? = null,
            tags: Map<String, String>? = null,
            folder: String? = null,
            block: (Pair<Boolean, Int>) -> Unit
        ) {
            CommonUtils.logDebug(TAG, "uploadOnS3")
            // Any index outside the list, including the one just past the end, ends the chain as
            // success; with 3 items, recursion after item 2 calls block(Pair(true, 3)).
            if (index in imagePaths.indices) {
                val addItem = imagePaths.getOrNull(index)
                // Items that are null, have no local path, or are already uploaded are skipped by
                // recursing straight to the next index.
                if (addItem != null && !addItem.localPath.isNullOrBlank() && !addItem.isUploaded()) {
                    // proceed to upload file
                } else {
                    uploadMediaItems(imagePaths, index + 1, objectMetadata, tags, folder, block)
                    return
                }
                // Filled in only after uploadFile returns; onSuccess reads it, which relies on
                // completion arriving after that return.
                var generatedFileName: String? = null
                getInstance().apply {
                    val file = addItem!!.localPath!!
                    // Assigned before uploadFile starts the transfer, replacing the callback of the
                    // previous item.
                    callback = object : UploadCallback {
                        override fun onProgress(progress: Int) {
                            CommonUtils.logDebug(TAG, progress)
                        }

                        override fun onFailure(error: String) {
                            // A failure reaches block only when the item has no loc yet; otherwise
                            // nothing is reported and the chain stops at this index.
                            if (imagePaths[index].loc == null) block(Pair(false, index))
                        }

                        override fun onSuccess(s: String) {
                            if (s.equals("Success", ignoreCase = true)) {
                                val context = ApplicationContext.context
                                val url = S3Utils.generates3ShareUrl(
                                    context,
                                    generatedFileName, folder ?: S3Config.inputPath
                                )
                                // Picks the folder name to look for in the URL: "output" only when
                                // folder equals S3Config.outputPath, otherwise "input".
                                val key = when {
                                    folder == null -> S3Config.inputFolder // Default to input
                                    folder == S3Config.outputPath -> S3Config.outputFolder
                                    else -> S3Config.inputFolder
                                }
                                // The stored path runs from the first occurrence of that folder
                                // name to the end of the URL, query string included; for example,
                                // "…/hb-media/input/a.jpg?X=1" becomes "input/a.jpg?X=1".
                                val startIndex = url.indexOf(key)
                                val endIndex = url.indexOf("?")
                                val shareUrl =
                                    url.subSequence(startIndex, url.length)
                                imagePaths[index].loc =
                                    StoryRequest.MediaItem.Loc(path = shareUrl.toString())
                                // The next item starts from inside this callback, so the whole
                                // batch advances one completed upload at a time.
                                uploadMediaItems(
                                    imagePaths,
                                    index + 1,
                                    objectMetadata,
                                    tags,
                                    folder,
                                    block
                                )
                            } else {
                                // Only the literal "Success" advances the chain; any other string
                                // ends it as a failure at this index.
                                block(Pair(false, index))
                            }
                        }
                    }
                    // folder is the key argument, so a null folder uploads under
                    // S3Config.inputPath.
                    val fName = uploadFile(file, folder, objectMetadata, tags)
                    generatedFileName = fName
                }
            } else {
                block(Pair(true, index))
            }
        }

        fun getInstance(): S3Uploader {
            return instance.value
        }
    }
}
