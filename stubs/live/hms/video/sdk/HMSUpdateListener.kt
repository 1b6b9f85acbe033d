// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the room's update callbacks.
package live.hms.video.sdk

import live.hms.video.error.HMSException
import live.hms.video.media.tracks.HMSTrack
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.HMSRemovedFromRoom
import live.hms.video.sdk.models.HMSRoleChangeRequest
import live.hms.video.sdk.models.HMSRoom
import live.hms.video.sdk.models.enums.HMSPeerUpdate
import live.hms.video.sdk.models.enums.HMSRoomUpdate
import live.hms.video.sdk.models.enums.HMSTrackUpdate
import live.hms.video.sdk.models.trackchangerequest.HMSChangeTrackStateRequest

interface HMSUpdateListener {
    fun onError(error: HMSException)
    fun onJoin(room: HMSRoom)
    fun onMessageReceived(message: HMSMessage)
    fun onPeerUpdate(type: HMSPeerUpdate, peer: HMSPeer)
    fun onReconnected()
    fun onReconnecting(error: HMSException)
    fun onRemovedFromRoom(notification: HMSRemovedFromRoom) {}
    fun onRoomUpdate(type: HMSRoomUpdate, hmsRoom: HMSRoom)
    fun onTrackUpdate(type: HMSTrackUpdate, track: HMSTrack, peer: HMSPeer)
    fun onChangeTrackStateRequest(details: HMSChangeTrackStateRequest) {}
    fun onRoleChangeRequest(request: HMSRoleChangeRequest)
}
