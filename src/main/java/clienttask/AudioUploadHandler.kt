/*
 * Runs after the extracted audio is uploaded: it logs the upload, builds task data from the
 * uploaded path with AWS storage, and removes the local audio file. If the response asks for the
 * video too, the video is uploaded next and VideoUploadedHandler finishes the task. Otherwise the
 * local video is removed and the task is reported completed at once.
 */
package clienttask

import android.net.Uri
import app.share.EventTracker
import com.android.zero.creation.models.StoryRequest
import com.android.zero.models.ClientTaskAudioFromVideoResponse
import com.android.zero.models.ClientTaskResponse
import com.android.zero.models.UpdateClientTaskData
import java.io.File

internal class AudioUploadHandler(
    private val audioPath: String,
    private val uploader: ClientTaskManager,
    private val audioResponse: ClientTaskAudioFromVideoResponse,
    private val videoPath: String,
    private val taskResponse: ClientTaskResponse
) : (String) -> Unit {

    override fun invoke(uploadedFilePath: String) {
        EventTracker.trackEvent("ct_audio_uploaded", false)
        // VideoUploadedHandler later sets videoUrl on this same object.
        val taskData = UpdateClientTaskData(uploadedFilePath, StoryRequest.Storage.AWS, null)
        val afUri = Uri.fromFile(File(audioPath))
        uploader.removeTempMedia(afUri)

        // A null uploadVideo counts as false.
        if (audioResponse.uploadVideo == true) {
            uploader.uploadFile(
                videoPath,
                VideoUploadedHandler(taskData, videoPath, uploader, taskResponse),
                VideoUploadFailedHandler
            )
        } else {
            val dfUri = Uri.fromFile(File(videoPath))
            uploader.removeTempMedia(dfUri)
            uploader.reportTaskCompleted(taskResponse, taskData)
        }
    }
}
