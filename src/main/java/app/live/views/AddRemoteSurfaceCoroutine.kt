/*
 * Registers the remote tile's surface view with the activity's view model, keyed by the peer's id.
 */
package app.live.views

import app.room.PeerDetails
import com.android.zero.live.inlive.presentation.InLiveActivity

internal suspend fun addRemoteSurfaceCoroutine(activity: InLiveActivity, remoteData: PeerDetails){
    activity.viewModel.addSurfaceRemote(activity.liveRemote.surfaceView,remoteData.peerId)
}
