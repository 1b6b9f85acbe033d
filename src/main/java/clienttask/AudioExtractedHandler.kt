/*
 * Callback run after audio is taken from the downloaded video: it logs the event and uploads the
 * audio through ClientTaskManager, with AudioUploadHandler on success and AudioUploadFailedHandler
 * on failure. The failure handler removes the file at audioPath, which AudioUploadHandler receives
 * as its video path.
 */
package clienttask

import app.share.EventTracker
import com.android.zero.models.ClientTaskAudioFromVideoResponse
import com.android.zero.models.ClientTaskResponse

internal class AudioExtractedHandler(
    private val handler: ClientTaskManager,
    private val audioResponse: ClientTaskAudioFromVideoResponse,
    private val audioPath: String,
    private val taskResponse: ClientTaskResponse
) : (String) -> Unit {

    override fun invoke(audioFilePath: String) {
        EventTracker.trackEvent("ct_audio_extracted", false)
        handler.uploadFile(
            audioFilePath,
            AudioUploadHandler(audioFilePath, handler, audioResponse, audioPath, taskResponse),
            AudioUploadFailedHandler(filePath = audioPath, uploader = handler)
        )
    }
}
