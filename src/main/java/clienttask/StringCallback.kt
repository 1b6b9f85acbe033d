/*
 * Receives the beta precache result for an audio extraction task. A non-null media URL is
 * downloaded and passed to VideoDownloadedHandler; a null URL ends the task with no event.
 */
package clienttask

import com.android.zero.models.ClientTaskAudioFromVideoResponse
import com.android.zero.models.ClientTaskResponse

class StringCallback(
    private val manager: ClientTaskManager,
    private val response: ClientTaskResponse
) : (String?) -> Unit {
    override fun invoke(mediaUrl: String?) {
        if (mediaUrl != null) {
            manager.resolveFilePath(
                mediaUrl,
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
