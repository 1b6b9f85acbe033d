/*
 * First step after a client-task video is downloaded: it logs the event and extracts the audio
 * with FFmpeg. On success, AudioExtractedHandler takes over with the downloaded video path; on
 * failure, ClientTaskFailedHandler logs it.
 */
package clienttask

import app.helpers.reportException
import app.share.EventTracker
import app.share.FfmpegRunner
import app.share.setFfmpegOccupied
import com.android.zero.models.ClientTaskAudioFromVideoResponse
import com.android.zero.models.ClientTaskResponse
import com.android.zero.viewmodels.CommonViewModel

internal class VideoDownloadedHandler(
    private val handler: ClientTaskManager,
    private val audioResponse: ClientTaskAudioFromVideoResponse,
    private val taskResponse: ClientTaskResponse
) : (String) -> Unit {

    override fun invoke(downloadedFilePath: String) {
        EventTracker.trackEvent("ct_video_downloaded", false)

        // Create success and failure handlers
        val onSuccess = AudioExtractedHandler(handler, audioResponse, downloadedFilePath, taskResponse)
        val onFailure = ClientTaskFailedHandler

        audioExtractionLogic(downloadedFilePath, onSuccess, onFailure)
    }

    /**
     * Performs the actual extraction logic using FFMPEG
     */
    private fun audioExtractionLogic(
        filePath: String,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit
    ) {
        try {
            // Create output path for extracted audio
            val outputUri = handler.createAudioOutputPath()

            // Build FFMPEG command using handler method
            val ffmpegCommand = handler.buildAudioExtractCommand(filePath, outputUri)

            // Run the command only while FFmpeg is not busy
            if (CommonViewModel.ffmpegOccupied.value == false) {
                // StitchListener receives outputUri together with both callbacks.
                FfmpegRunner.execute(
                    ffmpegCommand,
                    1,
                    StitchListener(onSuccess, outputUri, onFailure)
                )
            } else {
                // A busy runner ends the task at once, with no retry. A null flag also lands here,
                // since only false passes the check.
                onFailure.invoke()
            }

        } catch (e: Throwable) {
            // Any throw while building the path or command, or while starting FFmpeg, clears the
            // occupied flag, reports the error and then signals failure.
            setFfmpegOccupied(false)
            e.reportException()
            onFailure.invoke()
        }
    }
}
