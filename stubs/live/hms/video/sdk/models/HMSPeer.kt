// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the peers of a room: the local one and remote ones (none here).
package live.hms.video.sdk.models

import live.hms.video.media.tracks.HMSAudioTrack
import live.hms.video.media.tracks.HMSLocalAudioTrack
import live.hms.video.media.tracks.HMSLocalVideoTrack
import live.hms.video.media.tracks.HMSRemoteVideoTrack
import live.hms.video.media.tracks.HMSVideoTrack
import live.hms.video.sdk.models.role.HMSRole

open class HMSPeer(
    val peerID: String,
    val name: String,
    val isLocal: Boolean,
    var hmsRole: HMSRole?,
    val customerUserID: String?,
    val metadata: String
) {
    open val audioTrack: HMSAudioTrack?
        get() = null
    open val videoTrack: HMSVideoTrack?
        get() = null
}

class HMSLocalPeer(
    peerID: String,
    name: String,
    hmsRole: HMSRole?,
    customerUserID: String?,
    metadata: String,
    override val audioTrack: HMSLocalAudioTrack?,
    override val videoTrack: HMSLocalVideoTrack?
) : HMSPeer(peerID, name, true, hmsRole, customerUserID, metadata)

class HMSRemotePeer(
    peerID: String,
    name: String,
    hmsRole: HMSRole?,
    customerUserID: String?,
    metadata: String,
    override val audioTrack: HMSAudioTrack?,
    override val videoTrack: HMSRemoteVideoTrack?
) : HMSPeer(peerID, name, false, hmsRole, customerUserID, metadata)
