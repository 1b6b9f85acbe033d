/*
 * Turns a callback-based FFmpeg run into a suspend call. The early checks and the catch block
 * resume the continuation themselves. On the encode path the continuation and output path are
 * handed to ThumbnailEncodeCallback, and this function does not resume it itself.
 */
package app.creation.media

import com.android.zero.common.base.data.DimensionsProcessConfig
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.viewmodels.PostViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.share.EventTracker
import app.share.CommonUtils

// Creates a thumbnail file for a video item at the given dimensions. Resumes with null when the
// item is not a video, when no output file can be created or when anything fails.
internal suspend fun PostViewModel.generateThumbnail(mediaItem: StoryRequest.MediaItem, dims: DimensionsProcessConfig): String? {
    // A null localPath throws here, before suspending, so the caller gets the exception instead of
    // a null result.
    val localPath = mediaItem.localPath!!
    return suspendCancellableCoroutine { continuation ->
        try {
            if (!FileUtilities.isVideoFile(localPath)) {
                // Skipped items are tracked together with their path.
                EventTracker.trackEventWithData("media_process_skipped", "thumb: $localPath", false)
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            CommonUtils.logDebug("VIDEO_THUMBNAIL_PROCESSING", "START")
            val file = FileUtilities.generateMediaFile(FileUtilities.FILE_TYPE_JPG, FileUtilities.MEDIA_DIR_IMAGE)
            val outputPath = file?.path
            if (outputPath == null || outputPath.isEmpty()) {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            // After this call returns, the coroutine stays suspended until the callback resumes
            // it.
            runFfmpegCommand(
                buildThumbnailCommand(localPath, dims.width, dims.height, outputPath),
                1L,
                ThumbnailEncodeCallback(continuation, outputPath) { num ->
                    // Progress is ignored
                }
            )
            CommonUtils.logDebug("VIDEO_THUMBNAIL_PROCESSING", "END")
        } catch (e: Throwable) {
            // JSONObject.quote escapes the message so that the hand-built payload stays valid JSON
            // even when the message contains quotes.
            EventTracker.trackEventWithData("media_process_fail", "{ \"ty\": \"thumbnail\", \"msg\": ${org.json.JSONObject.quote(e.message)} }", false)
            continuation.resume(null)
        }
    }
}
