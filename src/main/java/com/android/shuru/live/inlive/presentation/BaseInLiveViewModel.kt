/*
 * Defines the contract for a live-room screen model. It holds the room credentials and host
 * actions, and exposes room events and joined peers as state flows. It reports mute, camera,
 * connection and audio-output state. Its suspend operations render local and remote video
 * surfaces, change the local peer's role and leave the room.
 */
package com.android.shuru.live.inlive.presentation

import app.room.Credentials
import app.room.Peer
import app.room.PeerDetails
import app.room.RoomEvent
import com.android.shuru.live.inlive.domain.HostAction
import stream.ProfileRing
import kotlinx.coroutines.flow.MutableStateFlow

interface BaseInLiveViewModel: ProfileRing<RoomEvent>{
    var hostActions: HostAction
    var rtcChannelConfig: Credentials
    val onRtcDataEventUpdate: MutableStateFlow<RoomEvent>
    /**
     * The type is nullable, so collectors must handle the state where no peer is present.
     */
    val onPeerJoined: MutableStateFlow<Peer?>
    val isMuted:Boolean
    val isCameraOn:Boolean
    val isRoomConnected:Boolean
    val peerList : ArrayList<PeerDetails>
    val audioDeviceList: List<String>
    val audioOutputDevice : String

    suspend fun observeRtc()
    fun open(): Boolean
    fun switchAudioOutput(outputKey:String)
    suspend fun addSurfaceLocal(surface: Any?)
    suspend fun addSurfaceRemote(surface: Any?, peerId: Any?)
    suspend fun getLocalPeerRole(): String
    suspend fun stopRenderVideoRemote(surface: Any?, peerId: Any?)
    suspend fun stopRenderVideo(surface: Any?)
    fun muteLocalPeer():Boolean?
    fun toggleLocalVideo(): Boolean?
    suspend fun changeLocalPeerRole(role:String)
    fun flipCamera()
    suspend fun leaveRoom(): Boolean

}
