/*
 * Receives the alpha precache result for a video download task. When the result has a CDN URL, it
 * downloads that file and hands it to DownloadCallback for upload; a null result or URL ends the
 * task without any event.
 */
package clienttask

import com.android.zero.precaching.AlphaResponse
import com.android.zero.models.ClientTaskResponse

class AlphaDownloadCallback(
    private val manager: ClientTaskManager,
    private val response: ClientTaskResponse
) : (AlphaResponse?) -> Unit {
    override fun invoke(alphaResponse: AlphaResponse?) {
        if (alphaResponse != null) {
            if (alphaResponse.cdnUrl != null) {
                manager.resolveFilePath(
                    alphaResponse.cdnUrl!!,
                    DownloadCallback(manager, response),
                    DownloadFailureAction
                )
            }
        }
    }
}
