/*
 * FFmpeg callback for the watermark-only stitch. On success it passes the output path to
 * onStitchDone, clears the busy flag and creates a MediaScanner for the output file.
 */
package app.share

import app.share.CommonUtils
import app.models.VideoOverlayMode
import ffmpeg.FfmpegCallback
import com.android.zero.common.ApplicationContext
import java.io.File

class WatermarkStitchListener(
    private val onStitchDone: (outputFilePath: String) -> Unit,
    private val outputPath: String
) : FfmpegCallback {
    override fun onSuccess() {
        CommonUtils.logDebug("ClientVideoStitchUtils", "StitchProcess: Success")
        logStitchProgress("${VideoOverlayMode.WATERMARK}: FFMPEG Success")
        onStitchDone(outputPath)
        setFfmpegOccupied(false)
        MediaScanner(ApplicationContext.context, File(outputPath))
    }

    override fun onFailure() {
        CommonUtils.logDebug("ClientVideoStitchUtils", "StitchProcess: Fail")
        logStitchFailure("${VideoOverlayMode.WATERMARK}: FFMPEG Fail")
        // Failure clears the flag without calling onStitchDone, so the caller gets no notice of
        // it.
        setFfmpegOccupied(false)
    }

    /**
     * Progress values are only logged.
     */
    override fun onProgress(progress: Float) {
        CommonUtils.logDebug("ClientVideoStitchUtils", "StitchProcess: Progress: $progress")
    }
}
