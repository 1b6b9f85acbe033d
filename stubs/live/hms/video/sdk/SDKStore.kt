// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the SDK's in-memory state that the project's decompiled degradation code reads.
package live.hms.video.sdk

import live.hms.video.sdk.featureflags.FeatureFlags
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.role.SubscribeDegradationParams

class SDKStore {
    var featureFlags: FeatureFlags? = null
    var subscribeDegradationParams: SubscribeDegradationParams? = null
    val peers: MutableList<HMSPeer> = ArrayList()

    fun getPeerByTrackId(trackId: String): HMSPeer? = peers.firstOrNull {
        it.audioTrack?.trackId == trackId || it.videoTrack?.trackId == trackId
    }
}
