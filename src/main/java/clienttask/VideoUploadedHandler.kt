/*
 * Final step when the video is also uploaded: it stores the uploaded video path on the task data,
 * removes the local video file and reports the task completed with that data.
 */
package clienttask

import android.net.Uri
import app.share.EventTracker
import com.android.zero.models.ClientTaskResponse
import com.android.zero.models.UpdateClientTaskData
import java.io.File

internal class VideoUploadedHandler(
    private val taskData: UpdateClientTaskData,
    private val videoPath: String,
    private val uploader: ClientTaskManager,
    private val taskResponse: ClientTaskResponse
) : (String) -> Unit {

    override fun invoke(uploadedVideoPath: String) {
        // Changes the task data object that AudioUploadHandler built and passed in.
        taskData.videoUrl = uploadedVideoPath
        EventTracker.trackEvent("ct_video_uploaded", false)
        val dfUri = Uri.fromFile(File(videoPath))
        uploader.removeTempMedia(dfUri)
        uploader.reportTaskCompleted(taskResponse, taskData)
    }
}
