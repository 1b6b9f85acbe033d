/*
 * Opens the live connection through the in-live view model. On success it sets the shared ringing
 * state, posts ringing as true and starts the ongoing call service; otherwise it ends the call and
 * shows a toast.
 */
package app.live.coroutines

import com.android.zero.live.beforelive.presentation.RingingActivity
import com.android.zero.viewmodels.CommonViewModel
import app.helpers.showToast
import kotlin.coroutines.cancellation.CancellationException

class RingingConnectCoroutine(private val activity: RingingActivity) {
    suspend fun run() {
        try {
            val isConnected = activity.inLiveViewModel.open()
            if (isConnected) {
                CommonViewModel.setRingingState()
                activity.inLiveViewModel.isRinging.postValue(true)
                activity.startOngoingCallService()
            } else {
                activity.endCallAndGoHome()
                activity.showToast("Unable to connect")
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that it stops the coroutine instead of being handled as
            // a failed connect.
            if (e is CancellationException) throw e
            // a failure while connecting ends the call like a false result
            activity.endCallAndGoHome()
            activity.showToast("Unable to connect")
        }
    }
}
