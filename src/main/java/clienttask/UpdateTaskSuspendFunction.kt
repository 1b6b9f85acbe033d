/*
 * Sends the client-task update through the API service. A non-success response or a caught
 * exception logs the same failure event; exceptions are also reported and not rethrown.
 */
package clienttask

import app.helpers.reportException
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.EventTracker
import com.android.zero.models.UpdateClientTaskRequest

internal suspend fun updateTask(request: UpdateClientTaskRequest) {
    try {
        val api = ApiClient.getService(ApiConfig)
        val result = api.updateClientTask(request)
        if (!result.isSuccessful) {
            EventTracker.trackEvent("ct_failed_API", false)
        }
    } catch (e: Exception) {
        EventTracker.trackEvent("ct_failed_API", false)
        e.reportException()
    }
}
