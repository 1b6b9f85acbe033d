/*
 * Handles the FFmpeg result of a video compress for a coroutine waiting on a String path. It
 * compares input and output sizes and may copy the original over the encoded file.
 */
package app.creation.media

import app.share.CommonUtils
import ffmpeg.FfmpegCallback
import com.android.zero.creation.viewmodels.PostViewModel
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes with outputPath when the encoded file is not larger than the original, or when the
 * original was copied over it. In every other case it resumes with inputPath.
 */
class VideoCompressResultCallback(
    private val outputPath: String,
    private val inputPath: String,
    private val viewModel: PostViewModel,
    private val continuation: CancellableContinuation<String>,
    private val progressListener: (Float) -> Unit
) : FfmpegCallback {

    override fun onSuccess() {
        CommonUtils.logDebug("FILE_PROCESSING", "output file size: mb = ${File(outputPath).length() / (1024 * 1024)}")
        var isCopied = false
        // Both sizes are truncated to whole thousands of bytes, so 1,234,567 and 1,234,999 both
        // become 1,234,000. Such files count as equal, and the encoded output is kept.
        val fileSize1 = File(inputPath).length() / 1000 * 1000
        val fileSize2 = File(outputPath).length() / 1000 * 1000
        if (fileSize2 > fileSize1) {
            isCopied = viewModel.copyFile(inputPath, outputPath)
        }
        // Logged after any copy, so it shows the size of the file now at outputPath.
        CommonUtils.logDebug(viewModel.TAG, "final output: ${(File(outputPath).length() / (1024 * 1024))}")
        if (isCopied || fileSize2 <= fileSize1) {
            continuation.resume(outputPath)
        } else {
            continuation.resume(inputPath)
        }
    }

    override fun onFailure() {
        // On an encode failure the original is copied to the output path, so callers still get a
        // file there whenever copyFile reports success.
        val isCopied = viewModel.copyFile(inputPath, outputPath)
        if (isCopied) {
            continuation.resume(outputPath)
        } else {
            continuation.resume(inputPath)
        }
    }

    override fun onProgress(progress: Float) {
        progressListener(progress)
    }
}
