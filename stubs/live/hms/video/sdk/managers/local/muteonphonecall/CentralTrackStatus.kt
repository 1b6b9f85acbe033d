// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// announces remote video tracks as they are added and removed.
package live.hms.video.sdk.managers.local.muteonphonecall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import live.hms.video.media.tracks.HMSRemoteVideoTrack

class CentralTrackStatus {
    private val updates = MutableSharedFlow<TrackInfo>(extraBufferCapacity = 64)
    private var nextId = 0L

    val emitter: Flow<TrackInfo>
        get() = updates

    @Synchronized
    fun onTrackChanged(track: HMSRemoteVideoTrack, added: Boolean) {
        updates.tryEmit(TrackInfo(nextId++, added, track))
    }

    data class TrackInfo(val id: Long, val added: Boolean, val track: HMSRemoteVideoTrack)
}
