// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// joins a room in memory: the local peer joins (reported through onJoin) and no remote peer ever appears. Leaving and
// ending the room are answered at once through the action listeners.
package live.hms.video.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import java.util.UUID
import live.hms.video.audio.HMSAudioManager
import live.hms.video.error.ErrorFactory
import live.hms.video.media.tracks.HMSLocalAudioTrack
import live.hms.video.media.tracks.HMSLocalVideoTrack
import live.hms.video.sdk.models.HMSConfig
import live.hms.video.sdk.models.HMSLocalPeer
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.HMSRemotePeer
import live.hms.video.sdk.models.HMSRoom
import live.hms.video.sdk.models.enums.HMSPeerUpdate
import live.hms.video.sdk.models.role.HMSRole
import live.hms.video.sdk.models.role.PermissionsParams
import org.json.JSONObject

class HMSSDK private constructor(private val context: Context) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var updateListener: HMSUpdateListener? = null
    private var audioDeviceListener: HMSAudioManager.AudioManagerEvents? = null

    var room: HMSRoom? = null
        private set
    var localPeer: HMSLocalPeer? = null
        private set
    var roles: List<HMSRole> = emptyList()
        private set
    var audioOutputRouteType: HMSAudioManager.AudioDevice = HMSAudioManager.AudioDevice.SPEAKER_PHONE
        private set

    /** Nobody else is in an in-memory room. */
    val remotePeers: List<HMSRemotePeer>
        get() = emptyList()

    val peers: List<HMSPeer>
        get() = listOfNotNull<HMSPeer>(localPeer) + remotePeers

    fun join(config: HMSConfig, hmsUpdateListener: HMSUpdateListener) {
        updateListener = hmsUpdateListener
        val claims = tokenClaims(config.authtoken)
        val role = HMSRole(claims.optString("role", "guest"), PermissionsParams())
        roles = listOf(role)
        val peer = HMSLocalPeer(
            peerID = UUID.randomUUID().toString(),
            name = config.userName,
            hmsRole = role,
            customerUserID = claims.optString("user_id").ifEmpty { null },
            metadata = config.metadata,
            audioTrack = HMSLocalAudioTrack(UUID.randomUUID().toString()),
            videoTrack = HMSLocalVideoTrack(UUID.randomUUID().toString())
        )
        val joined = HMSRoom(
            roomId = claims.optString("room_id"),
            sessionId = UUID.randomUUID().toString(),
            peerList = listOf(peer)
        )
        localPeer = peer
        room = joined
        mainHandler.post { hmsUpdateListener.onJoin(joined) }
    }

    fun leave(hmsActionResultListener: HMSActionResultListener? = null) {
        room = null
        localPeer = null
        roles = emptyList()
        updateListener = null
        hmsActionResultListener?.onSuccess()
    }

    /**
     * In this stub reason and lock are ignored; the 100ms SDK passes them on to its server, where
     * lock keeps the room from being joined again.
     */
    fun endRoom(reason: String, lock: Boolean, hmsActionResultListener: HMSActionResultListener) {
        if (localPeer?.hmsRole?.permission?.endRoom != true) {
            hmsActionResultListener.onError(
                ErrorFactory.GenericErrors.NotAllowed(ErrorFactory.Action.END_ROOM, "Peer is not allowed to end the room")
            )
            return
        }
        leave(hmsActionResultListener)
    }

    /** Only the local peer is in the room, so only its role can change. */
    fun changeRole(forPeer: HMSPeer, toRole: HMSRole, force: Boolean, hmsActionResultListener: HMSActionResultListener) {
        val peer = localPeer
        if (peer == null || peer.peerID != forPeer.peerID) {
            hmsActionResultListener.onError(
                ErrorFactory.GenericErrors.NotAllowed(ErrorFactory.Action.CHANGE_ROLE, "Peer is not in the room")
            )
            return
        }
        // In this stub force is ignored and the role changes at once; in the 100ms SDK, force
        // false only sends the peer a role change request it must accept.
        peer.hmsRole = toRole
        hmsActionResultListener.onSuccess()
        updateListener?.let { listener -> mainHandler.post { listener.onPeerUpdate(HMSPeerUpdate.ROLE_CHANGED, peer) } }
    }

    /**
     * In this stub this is a fixed list, whatever is plugged in; the 100ms SDK lists the output
     * devices available at the time.
     */
    fun getAudioDevicesList(): List<HMSAudioManager.AudioDevice> =
        listOf(HMSAudioManager.AudioDevice.SPEAKER_PHONE, HMSAudioManager.AudioDevice.EARPIECE)

    fun switchAudioOutput(audioDevice: HMSAudioManager.AudioDevice) {
        audioOutputRouteType = audioDevice
        audioDeviceListener?.onAudioDeviceChanged(audioDevice, getAudioDevicesList().toSet())
    }

    fun setAudioDeviceChangeListener(audioManagerEvents: HMSAudioManager.AudioManagerEvents?) {
        audioDeviceListener = audioManagerEvents
    }

    /** The claims of a 100ms auth token (a JWT: room_id, user_id, role); empty when it is not one. */
    private fun tokenClaims(token: String): JSONObject {
        return try {
            val payload = token.split(".")[1]
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: Exception) {
            JSONObject()
        }
    }

    class Builder(private val context: Context) {
        fun build(): HMSSDK = HMSSDK(context)
    }
}
