package app.ui.quotes

import VideoHandle.OnEditorListener
import app.share.CommonUtils
import app.share.setFfmpegOccupied

/**
 * Receives the ffmpeg run result for the quote video. Both outcomes clear the ffmpeg-occupied flag
 * set by the caller; success hands outputPath to the success handler and then to onComplete,
 * failure hands it to the error handler.
 */
class FfmpegResultHandler(
    private val outputPath: String,
    private val onComplete: (String) -> Unit,
    private val successHandler: (String) -> Unit,
    private val errorHandler: (String) -> Unit
) : OnEditorListener {
    override fun onSuccess() {
        setFfmpegOccupied(false)
        successHandler(outputPath)
        onComplete(outputPath)
    }

    override fun onFailure() {
        setFfmpegOccupied(false)
        errorHandler(outputPath)
    }

    override fun onProgress(progress: Float) {
        CommonUtils.logDebug("QuoteVideo", "FFMPEG Progress: $progress")
    }
}
