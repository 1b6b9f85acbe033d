/*
 * Turns the result of an FFmpeg video encode into a MediaProcessResponse and resumes the waiting
 * coroutine with it, while passing progress on to the listener. On success the encoded file is
 * kept unless it is larger than the input, in which case the input is copied over it. On failure
 * the input is copied to the output path.
 */
package app.creation.media

import app.share.CommonUtils
import app.share.EventTracker
import ffmpeg.FfmpegCallback
import com.android.zero.common.base.data.MediaProcessResponse
import com.android.zero.creation.viewmodels.PostViewModel
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class VideoEncodeCallback(
    private val outputPath: String,
    private val inputPath: String,
    private val viewModel: PostViewModel,
    private val continuation: CancellableContinuation<MediaProcessResponse>,
    private val progressListener: (Float) -> Unit
) : FfmpegCallback {

    override fun onSuccess() {
        CommonUtils.logDebug("FILE_PROCESSING", "output file size: mb = ${File(outputPath).length() / (1024 * 1024)}")
        // Truncated to whole thousands of bytes: an output of 2,000,900 bytes against an input of
        // 2,000,100 bytes compares 2,000,000 with 2,000,000, so the encoded file is kept.
        var fileSize1 = File(inputPath).length() / 1000 * 1000
        var fileSize2 = File(outputPath).length() / 1000 * 1000
        var isCopied = false
        val mediaProcessResponse = MediaProcessResponse(
            outputPath,
            true
        )
        if (fileSize2 > fileSize1) {
            isCopied = viewModel.copyFile(inputPath, outputPath)
            // A failed copy falls back to the untouched input and marks it unprocessed. A
            // successful copy keeps outputPath with isProcessed true, now holding the original
            // bytes.
            if (!isCopied) {
                mediaProcessResponse.outputPath = inputPath
                mediaProcessResponse.isProcessed = false
            }
            EventTracker.trackEventWithData("media_process_original_selected", StringBuilder().append("{ \"ty\": \"video\", \"in\": ").append(fileSize1).append(", \"out\": ").append(fileSize2).append(" }").toString(), false)
        }
        CommonUtils.logDebug(viewModel.TAG, "final output: ${(File(outputPath).length() / (1024 * 1024))}")
        EventTracker.trackEventWithData("media_process_success", "{ \"ty\": \"video\" }", false)
        continuation.resume(mediaProcessResponse)
    }

    override fun onFailure() {
        // Starts from the input with isProcessed false. A successful copy only swaps the path to
        // outputPath, so isProcessed stays false either way.
        val mediaProcessResponse = MediaProcessResponse(
            inputPath,
            false
        )
        val isCopied = viewModel.copyFile(inputPath, outputPath)
        if (isCopied) {
            mediaProcessResponse.outputPath = outputPath
        }
        EventTracker.trackEventWithData("media_process_fail", "{ \"ty\": \"video\", \"msg\": \"Encoding Failed by FFMPEG\" }", false)
        continuation.resume(mediaProcessResponse)
    }

    override fun onProgress(progress: Float) {
        progressListener(progress)
    }
}
