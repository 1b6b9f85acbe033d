/*
 * Deletes the processed copies of a story request's media files and logs each outcome. A null
 * request or a null media list returns at once without doing anything.
 */
package app.upload2

import app.share.CommonUtils
import com.android.zero.creation.models.StoryRequest
import com.android.zero.upload.UploadService
import java.io.File

fun deleteProcessedFile(request: StoryRequest?, service: UploadService) {
    val mediaItems = request?.mediaItems ?: return
    // Only files inside the app's own storage are deleted
    for (mediaItem in mediaItems) {
        // Items without a processed path are skipped without any log.
        mediaItem.processedPath?.let { filePath ->
            CommonUtils.logDebug(service.TAG, "Deleting file $filePath")
            // A path without this text is skipped silently after the Deleting log, so that log
            // alone does not show that a delete was tried.
            if (filePath.contains("com.example.app")) {
                // Any exception is caught and logged, so one bad path does not stop the remaining
                // items.
                try {
                    val file = File(filePath)
                    if (file.exists()) {
                        val deleted = file.delete()
                        if (deleted) {
                            CommonUtils.logDebug(service.TAG, "File deleted successfully")
                        } else {
                            CommonUtils.logDebug(service.TAG, "File deletion failed")
                        }
                    } else {
                        CommonUtils.logDebug(service.TAG, "File does not exist")
                    }
                } catch (e: Exception) {
                    CommonUtils.logDebug(service.TAG, "Error deleting file: ${e.message}")
                }
            }
        }
    }
}
