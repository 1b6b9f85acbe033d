/*
 * Turns HMS SDK callbacks into app room events. The listener object is the one handed to
 * HMSSDK.join, and each callback records its name through logSink(). Join, peer, reconnect and
 * removal callbacks then push a RoomEvent through eventFlow(), and track updates push one through
 * send. Local peers become PeerSnapshot values and remote peers become PeerSummary values. Error,
 * message and room-update callbacks are only recorded, and the two request callbacks do nothing.
 */
package app.audio

import android.util.Log
import app.room.LocalAudioChanged
import app.room.LocalPeerLeft
import app.room.LocalVideoChanged
import app.room.Peer
import app.room.PeerSnapshot
import app.room.PeerSummary
import app.room.PeersJoined
import app.room.PeersUpdated
import app.room.Reconnected
import app.room.Reconnecting
import app.room.RemoteAudioChanged
import app.room.RemotePeerLeft
import app.room.RemoteVideoChanged
import app.room.RoomEvent
import app.room.RoomState
import app.rtc.RtcLogger
import live.hms.video.error.HMSException
import live.hms.video.media.tracks.HMSTrack
import live.hms.video.media.tracks.HMSTrackType
import live.hms.video.sdk.HMSUpdateListener
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.HMSRemovedFromRoom
import live.hms.video.sdk.models.HMSRoleChangeRequest
import live.hms.video.sdk.models.HMSRoom
import live.hms.video.sdk.models.enums.HMSPeerUpdate
import live.hms.video.sdk.models.enums.HMSRoomUpdate
import live.hms.video.sdk.models.enums.HMSTrackUpdate
import live.hms.video.sdk.models.trackchangerequest.HMSChangeTrackStateRequest

class HmsUpdateLogger : RtcLogger() {
    val tag = "MsLogger"

    override fun logDebug(message: String) {
        Log.d(tag, message)
    }

    /**
     * HmsSdkFactory.join passes this object to HMSSDK.join, so every SDK callback for that room
     * arrives here.
     */
    val listener = object : HMSUpdateListener {
        override fun onError(error: HMSException) {
            logSink().record("onError", error.toString())
        }

        override fun onJoin(room: HMSRoom) {
            // peerCount only sizes the list at the start; the list still grows to hold every entry
            // in peerList.
            val peers = ArrayList<Peer>(room.peerCount)
            // A peer without a customer user id gets an empty user id instead of null.
            room.peerList.forEach { peer ->
                val userId = peer.customerUserID ?: ""
                if (peer.isLocal) {
                    val p1 = PeerSnapshot(peerId2 = peer.peerID, userId2 = userId, userMetaData = peer.metadata)
                    peers.add(p1)
                } else {
                    val p2 = PeerSummary(peerId3 = peer.peerID, userId3 = userId, userMetaData = peer.metadata)
                    peers.add(p2)
                }
            }
            // sessionId is forced non-null, so a room with a null session id throws here, and
            // neither the record nor the emit happens.
            val roomState = RoomState(
                peers = peers,
                roomId = room.roomId,
                peerCount = room.peerCount,
                sessionId = room.sessionId!!
            )
            logSink().record("onJoin", roomState.toString())
            // The result of tryEmit is not checked.
            eventFlow().tryEmit(PeersJoined(roomState))
        }

        override fun onMessageReceived(message: HMSMessage) {
            val peerId = message.sender.peerID
            val text = message.message
            logSink().record("onMessageReceived", null)
        }

        override fun onPeerUpdate(type: HMSPeerUpdate, peer: HMSPeer) {
            val updateName = type.name
            // This shadows the parameter: from here on peer is the app-level Peer. updateName is
            // the name of the HMSPeerUpdate enum constant.
            val peer = if (peer.isLocal) PeerSnapshot(peer.peerID, peer.customerUserID ?: "", peer.metadata)
                else PeerSummary(peer.peerID, peer.customerUserID ?: "", peer.metadata)
            logSink().record("onPeerUpdate", null)

            eventFlow().tryEmit(PeersUpdated(updateName, peer))
        }

        override fun onReconnected() {
            logSink().record("onReconnected", null)
            eventFlow().tryEmit(Reconnected())
        }

        override fun onReconnecting(error: HMSException) {
            logSink().record("onReconnecting", error.toString())
            eventFlow().tryEmit(Reconnecting(error.toString()))
        }
        override fun onRemovedFromRoom(notification: HMSRemovedFromRoom) {
            // peerWhoRemoved may be null, and then both values are null.
            val removedIsLocal: Boolean? = notification.peerWhoRemoved?.isLocal
            val removedPeerID: String? = notification.peerWhoRemoved?.peerID
            val isRoomEnded = notification.roomWasEnded
            logSink().record("onRemovedFromRoom", null)
            // Only an explicit true picks LocalPeerLeft. Both false and null pick RemotePeerLeft,
            // which then carries a null peer id when no remover is known.
            val event: RoomEvent = if (removedIsLocal == true) {
                LocalPeerLeft(removedPeerID, isRoomEnded)
            } else {
                RemotePeerLeft(removedPeerID, isRoomEnded)
            }
            eventFlow().tryEmit(event)
        }

        override fun onRoomUpdate(type: HMSRoomUpdate, hmsRoom: HMSRoom) {
            val updateName = type.name
            logSink().record("onRoomUpdate", null)
        }

        override fun onTrackUpdate(
            type: HMSTrackUpdate,
            track: HMSTrack,
            peer: HMSPeer
        ) {
            val trackType = track.type
            // Only VIDEO and AUDIO tracks produce events; a track of any other type is ignored.
            // The mute flag is read from the peer's current track, not from the track parameter,
            // and no event is sent when the peer has no such track.
            if (trackType == HMSTrackType.VIDEO) {
                val rtcEvent: RoomEvent? =
                if (peer.isLocal)
                    peer.videoTrack?.let {
                        LocalVideoChanged(peerId = peer.peerID, videoMuted = it.isMute)
                    }
                else
                    peer.videoTrack?.let { RemoteVideoChanged(peerId = peer.peerID, videoMuted = it.isMute) }
                if (rtcEvent != null) {
                    // Track events go through send rather than eventFlow().tryEmit.
                    send(rtcEvent)
                }
            } else if (track.type == HMSTrackType.AUDIO) {
                val rtcEvent: RoomEvent? =
                    if (peer.isLocal)
                        peer.audioTrack?.let { LocalAudioChanged(peer.peerID, it.isMute) }
                    else
                        peer.audioTrack?.let { RemoteAudioChanged(peer.peerID, it.isMute) }
                if (rtcEvent != null) {
                    send(rtcEvent)
                }
            }
        }

        override fun onChangeTrackStateRequest(details: HMSChangeTrackStateRequest) {
        }

        override fun onRoleChangeRequest(request: HMSRoleChangeRequest) {
        }

    }
}
