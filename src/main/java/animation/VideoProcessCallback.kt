/*
 * Turns ffmpeg transcode events into one MediaProcessResponse for the callback. On failure it
 * falls back to the untouched video, copied to the output path when possible, and flags the
 * response false. On success it keeps the output unless that came out larger.
 */
package animation

import app.share.CommonUtils
import com.android.zero.common.base.data.MediaProcessResponse
import ffmpeg.FfmpegCallback
import java.io.File

internal class VideoProcessCallback(
    private val inputPath: String,
    private val outputPath: String,
    private val processor: VideoProcessor,
    private val callback: (MediaProcessResponse) -> Unit,
) : FfmpegCallback {
    override fun onFailure() {
        CommonUtils.logDebug("FileUtils", "VIDEO_PROCESS: Failed")
        if (processor.copyFile(inputPath, outputPath)) {
            callback(MediaProcessResponse(outputPath, false))
        } else {
            callback(MediaProcessResponse(inputPath, false))
        }
    }

    override fun onProgress(progress: Float) {
        CommonUtils.logDebug("FileUtils", "VIDEO_PROCESS: Progress: $progress")
    }

    override fun onSuccess() {
        // Sizes are whole megabytes by integer division. A 5.9 MB input gives 5 and a 6.2 MB
        // output gives 6, so the output is replaced. Files under 1 MB both give 0 and are never
        // replaced.
        val originalVideoFileSizeInMB = File(inputPath).length() / (1024 * 1024)
        val outputVideoFileSizeInMB = File(outputPath).length() / (1024 * 1024)

        val mediaProcessResponse = MediaProcessResponse(outputPath, true)
        CommonUtils.logDebug("FileUtils",
            "VIDEO_PROCESS: SUCCESS InputSize : $originalVideoFileSizeInMB and OutputSize = $outputVideoFileSizeInMB in mb")
        if (outputVideoFileSizeInMB > originalVideoFileSizeInMB) {
            // The input overwrites the larger output; if that copy fails, the response points at
            // the input instead. The success flag stays true either way.
            if (processor.copyFile(inputPath, outputPath)) {
                mediaProcessResponse.outputPath = outputPath
            } else {
                mediaProcessResponse.outputPath = inputPath
            }
        }
        callback(mediaProcessResponse)
    }
}
