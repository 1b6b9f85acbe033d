/*
 * Passes the intent's URL to the landing view model's delegate for deeplink processing. It then
 * reads the delegate's landing data and, if there is any, shows the status view and fills in the
 * name and action texts.
 */
package app.live.coroutines

import android.view.View
import com.android.shuru.live.beforelive.data.LiveLandingIntent
import com.android.zero.live.beforelive.presentation.LiveLandingActivity
import com.android.zero.live.beforelive.presentation.LiveLandingViewModel

class LiveLandingDeeplinkCoroutine(
    private val activity: LiveLandingActivity,
    private val intent: LiveLandingIntent
) {
    suspend fun run() {
        (activity.viewModel.value as LiveLandingViewModel).delegate.processLiveDeeplink(intent.url.toString())
        val liveData = (activity.viewModel.value as LiveLandingViewModel).delegate.liveLandingData

        // If processing left no landing data, nothing on screen changes.
        liveData?.let { liveLandingData ->
            activity.binding.statusView.visibility = View.VISIBLE
            activity.binding.nameView.text = liveLandingData.userHandleResponse.name
            activity.binding.actionView.text = liveLandingData.actionText
        }
    }
}
