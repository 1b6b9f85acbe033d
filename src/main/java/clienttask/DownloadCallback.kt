/*
 * Continues a download-video task once the file is on disk. It tracks the download and uploads the
 * file; on success, UploadCallback reports completion and deletes the local copy.
 */
package clienttask

import app.share.EventTracker
import com.android.zero.models.ClientTaskResponse

class DownloadCallback(
    private val manager: ClientTaskManager,
    private val response: ClientTaskResponse
) : (String) -> Unit {
    override fun invoke(downloadedFilePath: String) {
        EventTracker.trackEvent("ct_video_downloaded", false)
        manager.uploadFile(
            downloadedFilePath,
            UploadCallback(
                manager,
                response,
                downloadedFilePath
            ),
            UploadFailureAction
        )
    }

}
