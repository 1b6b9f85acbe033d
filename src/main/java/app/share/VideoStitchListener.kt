/*
 * Reacts to an FFmpeg stitching run by logging each event; success hands outputPath to onResult
 * and media-scans the file, and both success and failure release the FFmpeg busy flag.
 */
package app.share

import app.share.CommonUtils
import app.models.VideoOverlayMode as StitchingProgress
import com.android.zero.common.ApplicationContext
import ffmpeg.FfmpegCallback
import java.io.File

/** FFmpeg callback that logs the stitching state and passes the output path to [onResult] on success. */
class VideoStitchListener(
    private val onResult: (String) -> Unit,
    private val outputPath: String
) : FfmpegCallback {
    override fun onSuccess() {
        CommonUtils.logDebug("ClientVideoStitchUtils", "StitchProcess: Success")
        logStitchProgress("${StitchingProgress.OUTRO}: FFMPEG Success")
        // onResult runs before setFfmpegOccupied(false), so the busy flag is still set while the
        // result handler executes.
        onResult(outputPath)
        setFfmpegOccupied(false)
        MediaScanner(ApplicationContext.context, File(outputPath))
    }

    override fun onFailure() {
        CommonUtils.logDebug("ClientVideoStitchUtils", "StitchProcess: Fail")
        logStitchFailure("${StitchingProgress.OUTRO}: FFMPEG Fail")
        setFfmpegOccupied(false)
    }

    override fun onProgress(progress: Float) {
        // Progress is only logged and is not forwarded to the caller.
        CommonUtils.logDebug("ClientVideoStitchUtils", "StitchProcess: Progress: $progress")
    }
}
