package app.rtc

import app.room.Credentials
import app.room.PeerDetails

/**
 * A joined audio/video room, independent of the engine behind it (MsRtcChannel wraps the HMS SDK).
 * Renderers and peer ids are passed as Any? so callers need not know the engine's types.
 */
interface RtcChannel {
    suspend fun updateConfig(config: Credentials)
    suspend fun leaveChannel(): Boolean
    fun changeRole(toRole: String)
    fun getAudioDeviceList(): List<String>
    fun getAudioOutputRoute(): String?
    fun switchAudioOutput(source: String)
    fun flipCamera()
    fun isCameraOn(): Boolean
    fun getRoleName(): String
    suspend fun attachRemoteVideo(renderer: Any?, targetId: Any?)
    fun detachRemoteVideo(renderer: Any?, targetId: Any?)
    fun toggleCamera(): Boolean
    fun isRoomConnected(): Boolean
    suspend fun attachLocalVideo(renderer: Any?)
    fun releaseRenderer(renderer: Any?)
    fun getPeerList(): ArrayList<PeerDetails>
    suspend fun leaveRoom(): Boolean
    fun isMuted(): Boolean
    fun muteLocalPeer(): Boolean
}
