// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// an update the SDK fires to the app's listener.
package live.hms.video.sdk.models

import live.hms.video.media.tracks.HMSTrack
import live.hms.video.sdk.models.enums.HMSTrackUpdate

sealed class SDKUpdate {
    data class Track(val type: HMSTrackUpdate, val track: HMSTrack, val peer: HMSPeer) : SDKUpdate()
}
