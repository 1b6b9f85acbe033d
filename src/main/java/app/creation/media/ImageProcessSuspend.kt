/*
 * Resizes a local image to fit the given post dimensions and writes it to a new media file,
 * resuming the coroutine from inside the block with a MediaProcessResponse. Unknown file types,
 * non-images and a missing output path resume with the input path and isProcessed false. GIFs
 * resume with the input path marked processed. A throw falls back to copying the input into the
 * reserved output file. Each outcome is reported to EventTracker as skipped, success or fail.
 */
package app.creation.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.share.EventTracker
import app.share.CommonUtils
import com.android.zero.common.base.data.DimensionsProcessConfig
import com.android.zero.common.base.data.MediaProcessResponse
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.viewmodels.PostViewModel
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.math.min
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun PostViewModel.processImage(item: StoryRequest.MediaItem, postDimensions : DimensionsProcessConfig): MediaProcessResponse {
    return suspendCancellableCoroutine { continuation ->
        val mediaLocalInputPath = item.localPath!!
        var outputFilePath: String? = null
        try {
            val fileType = FileUtilities.getFileNameType(mediaLocalInputPath)
            if (fileType < 0) {
                EventTracker.trackEventWithData("media_process_skipped", mediaLocalInputPath, false)
                continuation.resume(
                    MediaProcessResponse(
                        mediaLocalInputPath,
                        false
                    )
                )
                return@suspendCancellableCoroutine
            }
            // PNG is re-encoded as PNG, GIF is passed on unchanged, the rest as JPEG
            var compressFormat = Bitmap.CompressFormat.JPEG
            if (fileType == FileUtilities.FILE_TYPE_PNG) {
                compressFormat = Bitmap.CompressFormat.PNG
            } else if (fileType == FileUtilities.FILE_TYPE_GIF) {
                // Reported as a successful image process even though nothing is decoded or
                // written; the caller receives the original path with isProcessed true.
                EventTracker.trackEventWithData("media_process_success", "{ \"ty\": \"image\" }", false)
                continuation.resume(
                    MediaProcessResponse(
                        mediaLocalInputPath,
                        true
                    )
                )
                return@suspendCancellableCoroutine
            }
            // Because outputFilePath is set here, before the image check and the decode, a later
            // throw lets the catch block copy the original into this file.
            val outputFile = FileUtilities.generateMediaFile(fileType, FileUtilities.MEDIA_DIR_IMAGE)
            outputFilePath = outputFile?.path
            if (outputFilePath.isNullOrEmpty()) {
                continuation.resume(
                    MediaProcessResponse(
                        mediaLocalInputPath,
                        false
                    )
                )
                return@suspendCancellableCoroutine
            }
            if (!FileUtilities.isAnImage(mediaLocalInputPath)) {
                EventTracker.trackEventWithData("media_process_skipped", mediaLocalInputPath, false)
                continuation.resume(
                    MediaProcessResponse(
                        mediaLocalInputPath,
                        false
                    )
                )
                return@suspendCancellableCoroutine
            }
            CommonUtils.logDebug("IMAGE_PROCESSING", "START")
            val MAX_IMAGE_SIZE_WIDTH = postDimensions.width
            val MAX_IMAGE_SIZE_HEIGHT = postDimensions.height
            val imageSize = readImageSize(mediaLocalInputPath)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(mediaLocalInputPath, options)
            var finalWidth = imageSize.width
            var finalHeight = imageSize.height
            val aspectRatio = finalWidth.toFloat() / finalHeight

            // Function to maintain proper aspect ratio
            if (aspectRatio > 1) {
                // Landscape images cap the width and derive the height from the ratio, truncated
                // by toInt. For example, 4000x3000 with max width 1080 gives ratio 1.333 and
                // 1080x810. An image already narrower than the cap keeps its size.
                finalWidth = min(finalWidth, MAX_IMAGE_SIZE_WIDTH)
                finalHeight = (finalWidth / aspectRatio).toInt()
            } else {
                // Portrait and square images cap the height and take the width only from the
                // ratio. For example, 3000x4000 with max height 1920 gives ratio 0.75 and
                // 1440x1920.
                finalHeight = min(finalHeight, MAX_IMAGE_SIZE_HEIGHT)
                finalWidth = (finalHeight * aspectRatio).toInt()
            }
            // The full image is decoded at its original size and then scaled with filtering to the
            // computed size.
            val imageFile = BitmapFactory.decodeFile(mediaLocalInputPath)
            val scaledBitmap = Bitmap.createScaledBitmap(imageFile, finalWidth, finalHeight, true)
            // Quality 100 is passed for both formats; PNG is lossless, so Android ignores the
            // quality value for it.
            FileOutputStream(outputFilePath).use { out ->
                scaledBitmap.compress(compressFormat, 100, out)
            }
            EventTracker.trackEventWithData("media_process_success", "{ \"ty\": \"image\" }", false)
            continuation.resume(
                MediaProcessResponse(
                    outputFilePath,
                    true
                )
            )
            // Runs after the resume, because resuming does not end this block.
            CommonUtils.logDebug("IMAGE_PROCESSING", "END")
        } catch (e: Throwable) {
            // JSONObject.quote escapes the exception message so the event payload stays valid
            // JSON.
            EventTracker.trackEventWithData("media_process_fail", StringBuilder().append("{ \"ty\": \"image\", \"msg\": ").append(org.json.JSONObject.quote(e.message)).append(" }").toString(), false)
            // If the output file was reserved before the throw, the original is copied there and
            // that path is returned as unprocessed. A failed copy, or a throw before the path
            // existed, returns the input path.
            if (!outputFilePath.isNullOrEmpty()) {
                val isCopied = copyFile(mediaLocalInputPath, outputFilePath)
                if (isCopied) {
                    continuation.resume(MediaProcessResponse(outputFilePath, false))
                } else {
                    continuation.resume(
                        MediaProcessResponse(
                            mediaLocalInputPath,
                            false
                        )
                    )
                }
            } else {
                continuation.resume(
                    MediaProcessResponse(
                        mediaLocalInputPath,
                        false
                    )
                )
            }
        }
    }
}
