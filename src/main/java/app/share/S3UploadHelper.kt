/*
 * Wraps S3Uploader for three upload styles. The two path-list functions turn each path into a
 * fresh MediaItem and give the whole list to S3Uploader.uploadMediaItems on a new IO coroutine.
 * They therefore return before any upload ends, and their callbacks run wherever the uploader
 * calls them. The generic uploadFrom instead walks a list of S3UploadModel one file at a time
 * through a single lazily created uploader. After each success, UploadCallback carries the
 * position on to the next index.
 */
package app.share

import app.aws.S3Uploader
import app.aws.S3Utils
import com.amazonaws.services.s3.model.ObjectMetadata
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.S3UploadModel
import com.android.zero.creation.models.StoryRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object S3UploadHelper {

    /**
     * This is created on first use by the generic uploadFrom. Every file in every chain shares
     * this one instance, and its callback field is replaced for each file.
     */
    private val helperLazy = lazy {
        S3Uploader(ApplicationContext.context)
    }

    fun uploadItems(
        imageList: ArrayList<String>,
        metadata: ObjectMetadata?,
        tag: Map<String, String>? = null,
        overriddenFileKey: String? = null,
        onUploadSuccess: (Boolean) -> Unit
    ) {
        val mediaItems = ArrayList<StoryRequest.MediaItem>()

        for (path in imageList) {
            val item = StoryRequest.MediaItem(
                del = false,
                id = null,
                loc = null,
                type = CommonUtils.getFileType(path),
                localPath = path,
                processedPath = null,
                storage = null,
            )
            mediaItems.add(item)
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The upload starts at index 0, and overriddenFileKey is passed as the target folder.
            // Only the Boolean half of the uploader's result pair reaches onUploadSuccess.
            S3Uploader.uploadMediaItems(
                imagePaths = mediaItems,
                index = 0,
                objectMetadata = metadata,
                tags = tag,
                folder = overriddenFileKey,
                block = { onUploadSuccess(it.first) }
            )
        }
    }

    /**
     * Uploads the local files one after another into outputPath, with metadata as the S3 tags.
     * onResult gets (true, stored path of the last file) once all are up, or (false, null) at the
     * first failure. Returns before the upload finishes.
     */
    fun uploadFrom(
        filePaths: ArrayList<String>,
        metadata: Map<String, String>? = null,
        objectMetadata: ObjectMetadata? = null,
        outputPath: String,
        onResult: (Pair<Boolean, String?>) -> Unit
    ) {
        val mediaItems = ArrayList<StoryRequest.MediaItem>()
        for (path in filePaths) {
            mediaItems.add(
                StoryRequest.MediaItem(
                    del = false,
                    id = null,
                    loc = null,
                    type = CommonUtils.getFileType(path),
                    localPath = path,
                    processedPath = null,
                    storage = null,
                )
            )
        }
        CoroutineScope(Dispatchers.IO).launch {
            S3Uploader.uploadMediaItems(
                imagePaths = mediaItems,
                index = 0,
                objectMetadata = objectMetadata,
                tags = metadata,
                folder = outputPath,
                block = { result ->
                    if (result.first) {
                        // The path is read from the last item's loc after the uploader reports. It
                        // is null when filePaths was empty or loc stays unset.
                        onResult(Pair(true, mediaItems.lastOrNull()?.loc?.path))
                    } else {
                        onResult(Pair(false, null))
                    }
                }
            )
        }
    }

    fun <T, Q> uploadFrom(
        dataList: List<S3UploadModel<T, Q>>,
        index: Int,
        onSingleUploadSuccess: (String, T, Q) -> Unit,
        callback: (Boolean) -> Unit
    ) {
        // Stepping past the end closes the chain with callback(true). An empty list, or a negative
        // index, therefore reports success at once.
        if (index < 0 || index >= dataList.size) {
            callback(true)
            return
        }
        val currentItem = dataList.getOrNull(index) ?: return
        // Items with no data, a blank input path or an uploaded state are skipped by recursing to
        // the next index. A list made only of such items reaches callback(true) without any
        // upload.
        if (currentItem.data == null || currentItem.inputPath.isNullOrBlank() || currentItem.isUploaded()) {
            uploadFrom(dataList, index + 1, onSingleUploadSuccess, callback)
        } else {
            val helper = helperLazy.value
            // The key returned here is later used to build the share URL for this item.
            val key = helper.uploadFile(
                filePath = currentItem.inputPath,
                key = currentItem.bucketPath
            )
            // Assigning here replaces the previous item's callback, so only the current index
            // reacts to the uploader's reports.
            helper.callback = UploadCallback(
                fileKey = key,
                model = currentItem,
                onSingleUploadSuccess = onSingleUploadSuccess,
                dataList = dataList,
                index = index,
                callback = callback
            )
        }
    }

    class UploadCallback<T, Q>(
        private val fileKey: String,
        private val model: S3UploadModel<T, Q>,
        private val onSingleUploadSuccess: (String, T, Q) -> Unit,
        private val dataList: List<S3UploadModel<T, Q>>,
        private val index: Int,
        private val callback: (Boolean) -> Unit
    ) : S3Uploader.UploadCallback {
        override fun onProgress(progress: Int) {}

        override fun onSuccess(result: String) {
            // A success report whose text lacks "success", in any case, counts as a failure and
            // ends the chain with callback(false).
            if (!result.contains("Success", ignoreCase = true)) {
                callback(false)
                return
            }
            val resultUrl = S3Utils.generates3ShareUrl(ApplicationContext.context, fileKey, model.bucketPath)
            // The URL is cut to begin at the bucket folder name. Example: for a URL ending in
            // media/abc/x.jpg, with folder name media, the result is media/abc/x.jpg. If the name
            // is absent, indexOf gives -1 and subSequence throws.
            val startIndex = resultUrl.indexOf(model.bucketFolderName)
            val shortenedUrl = resultUrl.subSequence(startIndex, resultUrl.length)
            onSingleUploadSuccess(shortenedUrl.toString(), model.data, model.metaData)
            // Each success recurses to the next index from inside this callback, until the range
            // check in uploadFrom calls callback(true).
            uploadFrom(dataList, index + 1, onSingleUploadSuccess, callback)
        }

        override fun onFailure(error: String) {
            // A failure reports false only when the current item has no uploadedPath yet; when an
            // uploadedPath is set, the failure is ignored.
            if (index >= dataList.size) return
            val currentItem = dataList[index]
            if (currentItem.uploadedPath == null) {
                callback(false)
            }
        }
    }
}
