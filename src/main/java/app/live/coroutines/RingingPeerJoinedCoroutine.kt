/*
 * Collects the in-live view model's peer-joined flow. A non-null peer stops the audio, resets the
 * call target, stores the peer id for the live screen, stops the shared timer, and replaces this
 * activity with the in-live activity.
 */
package app.live.coroutines

import android.util.Log
import com.android.shuru.live.beforelive.data.CallToUser
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.zero.call.MeetingCallManager
import com.android.zero.live.beforelive.presentation.RingingActivity
import com.android.zero.live.inlive.presentation.InLiveActivity
import com.android.zero.viewmodels.CommonViewModel

class RingingPeerJoinedCoroutine(private val activity: RingingActivity) {
    suspend fun run() {
        // When the flow is null, nothing is collected and run returns at once.
        activity.inLiveViewModel.onPeerJoined?.collect { peer ->
            Log.i("RingingActivity", "onViewCreated: Joined")
            if (peer != null) {
                MeetingCallManager.getInstance().stopAudio()
                CallToUser.resetValue()
                StartLiveIntent.peerId = peer.peerId
                CommonViewModel.stopTimer()
                activity.finish()
                InLiveActivity.start(activity)
            }
        }
    }
}
