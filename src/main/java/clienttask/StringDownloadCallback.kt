/*
 * Beta counterpart of AlphaDownloadCallback. A non-null media URL is downloaded and sent on to
 * DownloadCallback for upload; a null URL stops the task.
 */
package clienttask

import com.android.zero.models.ClientTaskResponse

class StringDownloadCallback(
    private val manager: ClientTaskManager,
    private val response: ClientTaskResponse
) : (String?) -> Unit {
    override fun invoke(mediaUrl: String?) {
        if (mediaUrl != null) {
            manager.resolveFilePath(
                mediaUrl,
                DownloadCallback(manager, response),
                DownloadFailureAction
            )
        }
    }
}
