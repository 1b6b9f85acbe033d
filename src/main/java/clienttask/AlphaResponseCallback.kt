/*
 * Receives the alpha precache result for an audio extraction task. When the result has a CDN URL,
 * it downloads that video and passes it to VideoDownloadedHandler.
 */
package clienttask

import com.android.zero.precaching.AlphaResponse
import com.android.zero.models.ClientTaskAudioFromVideoResponse
import com.android.zero.models.ClientTaskResponse

class AlphaResponseCallback(
    private val manager: ClientTaskManager,
    private val response: ClientTaskResponse
) : (AlphaResponse?) -> Unit {
    override fun invoke(alphaResponse: AlphaResponse?) {
        if (alphaResponse != null) {
            if (alphaResponse.cdnUrl != null) {
                // The task data is cast to ClientTaskAudioFromVideoResponse, so this callback
                // needs the extract-audio task shape that handleClientTask set it up for.
                manager.resolveFilePath(
                    alphaResponse.cdnUrl!!,
                    VideoDownloadedHandler(
                        manager,
                        response.taskData as ClientTaskAudioFromVideoResponse,
                        response
                    ),
                    VideoDownloadFailedHandler
                )
            }
        }
    }
}
