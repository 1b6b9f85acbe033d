/*
 * Compresses a local video with FFmpeg inside a suspending call. It reserves an output MP4 path,
 * checks that the input is a video, reads encode parameters from remote config and builds and runs
 * the command. After an FFmpeg run, VideoEncodeCallback resumes the coroutine. An early exit or a
 * throw resumes it here with isProcessed false.
 */
package app.creation.media

import app.share.CommonUtils
import app.share.EventTracker
import com.android.zero.common.base.data.MediaProcessResponse
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.viewmodels.PostViewModel
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import mediautil.getVideoDurationSeconds

// region FFMPEG Video processing

// video processing
suspend fun PostViewModel.processVideo(item: StoryRequest.MediaItem, progressStatus: (progress: Float) -> Unit = {}): MediaProcessResponse {
    return suspendCancellableCoroutine { continuation ->
        val mediaLocalInputPath = item.localPath!!

        // Created before the try so the catch block can copy the input to this path. With no path,
        // the input is returned unprocessed and FFmpeg never runs.
        val outputFilePath = FileUtilities.generateMediaFile(FileUtilities.FILE_TYPE_MP4, FileUtilities.MEDIA_DIR_VIDEO)?.path
        if (outputFilePath.isNullOrEmpty()) {
            continuation.resume(MediaProcessResponse(mediaLocalInputPath, false))
            return@suspendCancellableCoroutine
        }

        try {
            if (!FileUtilities.isVideoFile(mediaLocalInputPath)) {
                EventTracker.trackEventWithData("media_process_skipped", mediaLocalInputPath, false)
                continuation.resume(
                    MediaProcessResponse(
                        mediaLocalInputPath,
                        false
                    )
                )
                return@suspendCancellableCoroutine
            }
            CommonUtils.logDebug("FILE_PROCESSING", "input file size: mb = ${File(mediaLocalInputPath).length() / (1024 * 1024)}")
            // Input and output file paths
            val outputVideoPath = outputFilePath

            val mediaParams = ArrayList<Any>()
            val mediaProcessConfig = FirebaseRemoteConfigUtil.clientMediaProcessConfig
            // Each parameter falls back to a fixed default when the remote config or any nested
            // level is null: frame rate 24, bit rate 500, width 0 and height 480.
            val frameRate = mediaProcessConfig?.video?.params?.frameRate ?: 24
            val bitRate = mediaProcessConfig?.video?.params?.bitRate ?: 500
            val width = mediaProcessConfig?.video?.params?.width ?: 0
            val height = mediaProcessConfig?.video?.params?.height ?: 480
            CommonUtils.logDebug("MEDIA_PROCESSING_PARAMETERS", "FR: $frameRate, BR: $bitRate, W: $width, H: $height")
            val command = buildVideoCommand(mediaLocalInputPath, width = width, height = height, frameRate = frameRate, outputFilePath = outputVideoPath, bitRate = bitRate)

            // The input's duration in seconds is passed to runFfmpegCommand as totalDuration,
            // together with the command and the callback.
            val videoDuration = getVideoDurationSeconds(mediaLocalInputPath)

            // The block does not resume the continuation on this path. It is handed to
            // VideoEncodeCallback, which resumes it from onSuccess or onFailure.
            runFfmpegCommand(
                command = command,
                totalDuration = videoDuration,
                callback = VideoEncodeCallback(
                    outputPath =outputVideoPath,
                    inputPath =  mediaLocalInputPath,
                    continuation =  continuation,
                    viewModel =  this,
                    progressListener = progressStatus
                )
            )

        } catch (e: Throwable) {
            // A throw while checking, reading the config, building the command or starting FFmpeg
            // returns the input with isProcessed false. The path switches to outputFilePath only
            // when copyFile reports success.
            val response = MediaProcessResponse(
                mediaLocalInputPath,
                false
            )
            val isCopied = copyFile(mediaLocalInputPath, outputFilePath)
            if (isCopied) {
                response.outputPath = outputFilePath
            }
            EventTracker.trackEventWithData("media_process_fail", StringBuilder().append("{ \"ty\": \"video\", \"msg\": ").append(org.json.JSONObject.quote(e.message)).append(" }").toString(), false)
            continuation.resume(response)
        }
    }
}

// endregion
