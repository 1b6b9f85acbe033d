/*
 * When the audio upload fails, deletes the temporary media at filePath through the uploader and
 * logs the failure event.
 */
package clienttask

import android.net.Uri
import app.share.EventTracker
import java.io.File

internal class AudioUploadFailedHandler(
    private val filePath: String,
    private val uploader: ClientTaskManager
) : () -> Unit {

    override fun invoke() {
        val dfUri = Uri.fromFile(File(filePath))
        uploader.removeTempMedia(dfUri)
        EventTracker.trackEvent("ct_audio_upload_failed", false)
    }
}
