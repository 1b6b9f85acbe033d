package app.creation.media

import com.android.zero.creation.aws.FileUtilities
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.viewmodels.PostViewModel
import app.share.CommonUtils
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Compresses the video at the item's local path. Resumes with null for files that are not videos
// and with the original path when no output file can be created; when compression cannot be
// started it resumes with the output path if copyFile succeeds, else with the original path.
internal suspend fun PostViewModel.processMedia(mediaItem: StoryRequest.MediaItem): String? {
    // Throws if localPath is null, so callers must set it before processing.
    val localPath = mediaItem.localPath!!
    return suspendCancellableCoroutine { continuation ->
        val isVideo = FileUtilities.isVideoFile(localPath)
        if (!isVideo) {
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }
        val file = FileUtilities.generateMediaFile(FileUtilities.FILE_TYPE_MP4, FileUtilities.MEDIA_DIR_VIDEO)
        val outputPath = file?.path
        if (outputPath == null || outputPath.isEmpty()) {
            continuation.resume(localPath)
            return@suspendCancellableCoroutine
        }
        try {
            // Integer division: a 1.5 MB file logs 1, and anything under 1 MB logs 0.
            CommonUtils.logDebug("FILE_PROCESSING", "input file size: mb = " + File(localPath).length() / (1024 * 1024))
            val source = EpVideo(localPath)
            val cmd = EpEditor.OutputOption(outputPath)
            cmd.frameRate = 30
            cmd.bitRate = 4
            // Resuming after compression is left to this callback, which receives the continuation
            // and both paths.
            val callback = VideoCompressResultCallback(outputPath, localPath, this@processMedia, continuation) { num ->
                // Progress is ignored
            }
            EpEditor.exec(source, cmd, callback)
        } catch (e: Throwable) {
            // If starting compression throws, the output gets a plain copy; if the copy fails, the
            // untouched original path is used.
            if (copyFile(localPath, outputPath)) {
                continuation.resume(outputPath)
            } else {
                continuation.resume(localPath)
            }
        }
    }
}
