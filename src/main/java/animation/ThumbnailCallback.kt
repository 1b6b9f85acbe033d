/*
 * Bridges one ffmpeg thumbnail run to a suspended coroutine. Success records key → output path in
 * the shared results map and resumes with that map; failure resumes with null. Progress is only
 * logged.
 */
package animation

import app.share.CommonUtils
import ffmpeg.FfmpegCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ThumbnailCallback(
    private val results: MutableMap<String, String>,
    private val key: String,
    private val outputPath: String,
    private val processor: VideoProcessor,
    private val continuation: CancellableContinuation<Map<String, String>?>,
) : FfmpegCallback {
    override fun onFailure() {
        CommonUtils.logDebug("FileUtils", "VIDEO_THUMBNAIL_PROCESS: Failed")
        continuation.resume(null)
    }

    override fun onProgress(progress: Float) {
        CommonUtils.logDebug("FileUtils", "VIDEO_THUMBNAIL_PROCESS: Progress: $progress")
    }

    override fun onSuccess() {
        results[key] = outputPath
        CommonUtils.logDebug("FileUtils", "VIDEO_THUMBNAIL_PROCESS: Success, outputPath: $outputPath")
        // The whole shared map is returned, including whatever entries it already held before this
        // key was added.
        continuation.resume(results)
    }
}
