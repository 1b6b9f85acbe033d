/*
 * Bridges an FFmpeg thumbnail encode back to a suspended coroutine. Success resumes with the
 * thumbnail path, failure resumes with null, and progress values are passed straight to the
 * listener. Each outcome is reported to EventTracker before resuming.
 */
package app.creation.media

import app.share.EventTracker
import ffmpeg.FfmpegCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ThumbnailEncodeCallback(
    private val continuation: CancellableContinuation<String?>,
    private val thumbnailPath: String,
    private val progressListener: (Float) -> Unit
) : FfmpegCallback {

    override fun onSuccess() {
        EventTracker.trackEventWithData("media_process_success", "{ \"ty\": \"thumbnail\" }", false)
        continuation.resume(thumbnailPath)
    }

    override fun onFailure() {
        EventTracker.trackEventWithData("media_process_fail", "{ \"ty\": \"thumbnail\", \"msg\": \"thumb: Encoding Failed by FFMPEG\" }", false)
        continuation.resume(null)
    }

    override fun onProgress(progress: Float) {
        progressListener(progress)
    }
}
