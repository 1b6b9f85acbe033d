/*
 * Finishes a download-video task after a successful upload. It reports COMPLETED with AWS storage
 * and the uploaded path, then deletes the local file at filePath.
 */
package clienttask

import android.net.Uri
import app.share.EventTracker
import com.android.zero.creation.models.StoryRequest
import com.android.zero.models.ClientTaskResponse
import com.android.zero.models.UpdateClientTaskData
import java.io.File

class UploadCallback(
    private val manager: ClientTaskManager,
    private val response: ClientTaskResponse,
    private val filePath: String
) : (String) -> Unit {
    override fun invoke(uploadedFilePath: String) {
        EventTracker.trackEvent("ct_video_uploaded", false)
        manager.reportTaskCompleted(
            response,
            UpdateClientTaskData(
                null,
                StoryRequest.Storage.AWS,
                uploadedFilePath
            )
        )
        // The local copy is removed only here, after a successful upload; when the upload fails,
        // the file stays on disk.
        manager.removeTempMedia(Uri.fromFile(File(filePath)))
    }
}
