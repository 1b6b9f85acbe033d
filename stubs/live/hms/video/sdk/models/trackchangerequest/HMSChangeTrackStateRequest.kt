// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// a request to mute or unmute a track.
package live.hms.video.sdk.models.trackchangerequest

import live.hms.video.media.tracks.HMSTrack
import live.hms.video.sdk.models.HMSPeer

class HMSChangeTrackStateRequest(val track: HMSTrack, val requestedBy: HMSPeer?, val mute: Boolean)
