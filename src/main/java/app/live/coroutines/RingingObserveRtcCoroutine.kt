/*
 * Runs the in-live view model's RTC observation and prints the stack trace of any exception
 * instead of letting it escape.
 */
package app.live.coroutines

import com.android.zero.live.beforelive.presentation.RingingActivity

class RingingObserveRtcCoroutine(private val activity: RingingActivity) {
    suspend fun run() {
        try {
            activity.inLiveViewModel.observeRtc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
