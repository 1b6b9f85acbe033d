/*
 * Tears down the service after a post: waits for its pending task, deletes the request's processed
 * files, then leaves the foreground and stops itself.
 */
package app.upload2

import android.app.Service
import android.os.Build
import app.config.MainIoDispatchers
import com.android.zero.upload.UploadService
import kotlinx.coroutines.withContext

suspend fun cleanAfterPost(service: UploadService) {
    service.isRetrying = true
    service.awaitPendingTask()
    val request = service.storyRequest
    // The blocking file deletion runs on the secondaryConfig dispatcher, and it finishes before
    // the service stops.
    withContext(MainIoDispatchers.secondaryConfig) {
        deleteProcessedFile(request, service)
    }

    // Leave the foreground state and stop the service
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        service.stopForeground(Service.STOP_FOREGROUND_DETACH)
    } else {
        service.stopForeground(false)
    }
    service.stopSelf()
}
