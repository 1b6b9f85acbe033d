package com.android.shuru.live.inlive.presentation

import app.audio.MsRtcChannelConfig
import com.android.shuru.live.beforelive.data.StartLiveIntent
import app.room.AudioOutput
import app.room.Credentials
import app.room.Peer
import app.room.PeerDetails
import app.room.PeersJoined
import app.room.PeersUpdated
import app.room.RoomEvent
import app.rtc.RtcChannel
import app.rtc.RtcChannelSource
import app.rtc.RtcClientSource
import com.android.shuru.live.inlive.data.InLiveRepository
import com.android.shuru.live.inlive.domain.HostAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The in-live view model's work, shared by InLiveViewModel and OngoingCallService: the room is the
 * one held by the singleton channel source, its events are republished on onRtcDataEventUpdate,
 * and the session hooks of the local role run on join and leave.
 */
class BaseInLiveViewModelImp(
    private val rtcClientSource: RtcClientSource,
    private val rtcChannelSource: RtcChannelSource,
    private val inLiveRepository: InLiveRepository,
    private var closed: Boolean
) : BaseInLiveViewModel {

    override var hostActions: HostAction = HostAction.getSessionAction(inLiveRepository)

    /**
     * Set by the screen that starts the call; observeRtc joins the room with it.
     */
    override lateinit var rtcChannelConfig: Credentials

    /**
     * Starts on the automatic audio route, the route a joined room begins with.
     */
    override val onRtcDataEventUpdate = MutableStateFlow<RoomEvent>(AudioOutput("AUTOMATIC"))

    /**
     * Null until a remote peer joins.
     */
    override val onPeerJoined = MutableStateFlow<Peer?>(null)

    private val channel: RtcChannel?
        get() = rtcChannelSource.channel

    override val isMuted: Boolean
        get() = channel?.isMuted() ?: false

    override val isCameraOn: Boolean
        get() = channel?.isCameraOn() ?: false

    override val isRoomConnected: Boolean
        get() = channel?.isRoomConnected() ?: false

    override val peerList: ArrayList<PeerDetails> = ArrayList()
        get() {
            field.clear()
            channel?.let { field.addAll(it.getPeerList()) }
            return field
        }

    override val audioDeviceList: List<String>
        get() = channel?.getAudioDeviceList() ?: emptyList()

    override val audioOutputDevice: String
        get() = channel?.getAudioOutputRoute() ?: "AUTOMATIC"

    /**
     * Joins the configured room (the role's session action is taken again, as the role is stored
     * by then), then republishes every room event until the caller's scope ends.
     */
    override suspend fun observeRtc() {
        hostActions = HostAction.getSessionAction(inLiveRepository)
        if (this::rtcChannelConfig.isInitialized && channel == null) {
            rtcChannelSource.join(rtcChannelConfig)
        }
        rtcChannelSource.events().collect { event ->
            if (event is PeersJoined) {
                hostActions.onSessionStart(event.room.peers.map { it.userId }, event.room.sessionId ?: "")
            }
            if (event is PeersUpdated && event.type == "PEER_JOINED") {
                onPeerJoined.value = event.peer
            }
            onRtcDataEventUpdate.value = event
        }
    }

    /**
     * Joins the configured room unless one is already held (observeRtc then keeps that room), and
     * tells whether the room is connected. A screen that configured none (the ringing screen) has
     * named its room in StartLiveIntent: the self user joins it as InLiveActivity does.
     */
    override fun open(): Boolean {
        val self = StartLiveIntent.liveSelfUser
        if (!this::rtcChannelConfig.isInitialized && self != null) {
            rtcChannelConfig = MsRtcChannelConfig(self.uid, self.userName, self.authToken, StartLiveIntent.metaData)
        }
        if (channel == null && this::rtcChannelConfig.isInitialized) {
            rtcChannelSource.join(rtcChannelConfig)
        }
        return isRoomConnected
    }

    override fun switchAudioOutput(outputKey: String) {
        channel?.switchAudioOutput(outputKey)
        onRtcDataEventUpdate.value = AudioOutput(outputKey)
    }

    override suspend fun addSurfaceLocal(surface: Any?) {
        channel?.attachLocalVideo(surface)
    }

    override suspend fun addSurfaceRemote(surface: Any?, peerId: Any?) {
        channel?.attachRemoteVideo(surface, peerId)
    }

    override suspend fun getLocalPeerRole(): String = channel?.getRoleName() ?: ""

    override suspend fun stopRenderVideoRemote(surface: Any?, peerId: Any?) {
        channel?.detachRemoteVideo(surface, peerId)
    }

    override suspend fun stopRenderVideo(surface: Any?) {
        channel?.releaseRenderer(surface)
    }

    override fun muteLocalPeer(): Boolean? = channel?.muteLocalPeer()

    override fun toggleLocalVideo(): Boolean? = channel?.toggleCamera()

    override suspend fun changeLocalPeerRole(role: String) {
        channel?.changeRole(role)
    }

    override fun flipCamera() {
        channel?.flipCamera()
    }

    override suspend fun leaveRoom(): Boolean {
        hostActions.onSessionEnd()
        return rtcChannelSource.leave()
    }

    /**
     * Leaves the room once; later calls do nothing.
     */
    override fun close() {
        if (closed) return
        closed = true
        CoroutineScope(Dispatchers.IO).launch { leaveRoom() }
    }
}
