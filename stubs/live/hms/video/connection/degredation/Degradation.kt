// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the pieces the project's decompiled TrackDegradation works with: the stats it reads, how many videos to show, and
// the degrader that turns remote videos off and on.
package live.hms.video.connection.degredation

import live.hms.video.media.settings.HMSSimulcastLayer
import live.hms.video.media.tracks.HMSRemoteVideoTrack
import live.hms.video.sdk.SDKStore
import live.hms.video.sdk.managers.local.muteonphonecall.CentralTrackStatus
import live.hms.video.sdk.models.SDKUpdate
import live.hms.video.sdk.models.enums.HMSTrackUpdate

data class StatsBundle(val packetLoss: Long)

data class CurrentVideosToDisplay(val maxVideosToDisplay: Int, val numVideosToDisplay: Int)

class SubscribeDegradationAnalyticsGenerator

interface IVideoTrackDegrader {
    suspend fun getTotalVideos(): Int
    suspend fun setVideoCount(count: Int)
}

/** Keeps the first count remote videos on the high layer and degrades the rest. */
class SubscribeVideoTrackDegrader(
    private val store: SDKStore,
    private val fireUpdates: (List<SDKUpdate>) -> Unit,
    private val centralTrackStatus: CentralTrackStatus,
    private val analyticsGenerator: SubscribeDegradationAnalyticsGenerator
) : IVideoTrackDegrader {
    private fun remoteVideoTracks(): List<HMSRemoteVideoTrack> =
        store.peers.mapNotNull { it.videoTrack as? HMSRemoteVideoTrack }

    override suspend fun getTotalVideos(): Int = remoteVideoTracks().size

    override suspend fun setVideoCount(count: Int) {
        val updates = ArrayList<SDKUpdate>()
        remoteVideoTracks().forEachIndexed { index, track ->
            val degrade = index >= count
            if (track.isDegraded != degrade) {
                track.setDegraded(degrade)
                track.setLayer(if (degrade) HMSSimulcastLayer.NONE else HMSSimulcastLayer.HIGH)
                store.getPeerByTrackId(track.trackId)?.let {
                    updates.add(SDKUpdate.Track(if (degrade) HMSTrackUpdate.TRACK_DEGRADED else HMSTrackUpdate.TRACK_RESTORED, track, it))
                }
            }
        }
        if (updates.isNotEmpty()) fireUpdates(updates)
    }
}
