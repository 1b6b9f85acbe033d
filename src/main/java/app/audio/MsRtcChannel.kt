/*
 * Implements RtcChannel over an optional HMSSDK, reaching the SDK, local peer and tracks through
 * nullable chains, so when one is missing most methods do nothing or return a default such as
 * false, null or an empty list. Video rendering works on SurfaceViewRenderer: the attach methods
 * initialise it with the shared EGL context and add it as a sink on a video track, and
 * detachRemoteVideo or releaseRenderer remove the sink and release it. There are two ways to
 * leave: leaveChannel may end the room first and then leaves without waiting, while leaveRoom
 * suspends until the SDK's leave callback reports an outcome.
 */
package app.audio

import android.util.Log
import app.room.Credentials
import app.room.PeerDetails
import app.rtc.RtcChannel
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import live.hms.video.audio.HMSAudioManager
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener
import live.hms.video.sdk.HMSSDK
import live.hms.video.utils.HMSCoroutineScope
import live.hms.video.utils.SharedEglContext
import org.webrtc.SurfaceViewRenderer

class MsRtcChannel(
    val hmsSdk: HMSSDK?,
    val sessionInfo: Credentials?,
    val eventFlow: HmsUpdateLogger
) :
    RtcChannel {

    override suspend fun updateConfig(config: Credentials) {

    }

    override suspend fun leaveChannel(): Boolean {
        val prompt = "Closing time. Thanks for coming!"
        // a peer allowed to end the room ends it for everyone before leaving
        if (hmsSdk?.localPeer?.hmsRole?.permission?.endRoom == true) {
            // Suspends until EndRoomListener resumes it; the Boolean result is discarded, so the
            // leave below runs whether ending the room succeeded or failed.
            suspendCancellableCoroutine<Boolean> { continuation ->
                run {
                    hmsSdk?.endRoom(prompt, false, EndRoomListener(continuation))
                }
            }
        }
        // leave gets no listener, so true is returned without waiting for the SDK to confirm.
        hmsSdk?.leave()
        return true
    }

    /**
     * Both callbacks are empty, so a role change's outcome never reaches the caller.
     */
    class RoleChangeListener : HMSActionResultListener {
        override fun onError(error: HMSException) {

        }

        override fun onSuccess() {

        }
    }

    override fun changeRole(toRole: String) {
        val localPeer = hmsSdk?.localPeer?.peerID?.let { localeId ->
            hmsSdk.peers.lastOrNull {
                it.peerID == localeId
            }
        }
        // Takes the last role named toRole; if none matches while a local peer was found, the !!
        // below throws NullPointerException.
        val role = hmsSdk?.roles?.lastOrNull { it.name == toRole }

        localPeer?.let {
            hmsSdk?.changeRole(it, role!!, true, RoleChangeListener())
        }

        return
    }

    /**
     * Returns enum names, which is the form switchAudioOutput expects; with no SDK the list is
     * empty.
     */
    override fun getAudioDeviceList(): List<String> {
        val list = hmsSdk?.getAudioDevicesList()
        val newList = mutableListOf<String>()
        list?.forEach { newList.add(it.name) }
        return newList
    }

    override fun getAudioOutputRoute(): String? {
        val route = hmsSdk?.audioOutputRouteType
        return route?.name
    }

    override fun switchAudioOutput(source: String) {
        // valueOf needs an exact AudioDevice constant name; any other string throws
        // IllegalArgumentException before the SDK is touched.
        val audioDevice = HMSAudioManager.AudioDevice.valueOf(source)
        hmsSdk?.switchAudioOutput(audioDevice)
        // A new AudioDeviceListener wrapping this channel is registered on every switch.
        hmsSdk?.setAudioDeviceChangeListener(AudioDeviceListener(this))
    }

    override fun flipCamera() {
        // Runs on the main dispatcher in the SDK's scope and returns before the switch completes;
        // an HMSException is logged, not rethrown.
        HMSCoroutineScope.launch(Dispatchers.Main) {
            try {
                hmsSdk?.localPeer?.videoTrack?.switchCamera()
            } catch (ex: HMSException) {
                Log.e("TAG", "flipCamera: " + ex.description, ex)
            }
        }
    }

    override fun isCameraOn(): Boolean {
        // No local video track counts as camera off.
        return hmsSdk?.localPeer?.videoTrack?.isMute?.not() ?: false
    }

    override fun getRoleName(): String {
        // Needs a local peer that has a role; otherwise the !! throws.
        return hmsSdk?.localPeer?.hmsRole!!.name
    }

    override suspend fun attachRemoteVideo(
        renderer: Any?,
        targetId: Any?
    ) {

        // Null or any other renderer type is ignored.
        val videoSurface = renderer as? SurfaceViewRenderer ?: return
        videoSurface.init(SharedEglContext.context, null)
        // The renderer is initialised even for the local peer's id, but no remote sink is added
        // then; attachLocalVideo handles local video.
        if (targetId == hmsSdk?.localPeer?.peerID) return

        run {
            // Takes the last remote peer matching targetId and skips one whose id equals the
            // session userId; with no match no sink is added.
            val remotePeer = hmsSdk?.remotePeers?.lastOrNull {
                it.peerID == targetId && it.peerID != sessionInfo?.userId
            }

            remotePeer?.videoTrack?.addSink(videoSurface)
        }
        return
    }

    override fun detachRemoteVideo(renderer: Any?, targetId: Any?) {

        val videoSurface = renderer as? SurfaceViewRenderer ?: return
        // For the local peer's id the renderer is neither detached nor released; releaseRenderer
        // covers that case.
        if (targetId == hmsSdk?.localPeer?.peerID) return

        run {
            val remotePeer = hmsSdk?.remotePeers?.lastOrNull {
                it.peerID == targetId && it.peerID != sessionInfo?.userId
            }

            remotePeer?.videoTrack?.removeSink(videoSurface)
            // Released even when no remote peer matched, so the renderer must be initialised again
            // before reuse.
            videoSurface.release()
        }
        return
    }

    override fun toggleCamera(): Boolean {
        // Returns the state before the toggle: true means the camera was muted and is now unmuted;
        // with no video track it returns false and changes nothing.
        var isCameraMuted = false
        hmsSdk?.localPeer?.videoTrack?.let {
            isCameraMuted = it.isMute
        }
        hmsSdk?.localPeer?.videoTrack?.setMute(!isCameraMuted)
        return isCameraMuted
    }

    override fun isRoomConnected(): Boolean {
        // Connection is judged only by the SDK holding a room object.
        return hmsSdk?.room != null
    }

    override suspend fun attachLocalVideo(renderer: Any?) {
        val videoSurface = renderer as? SurfaceViewRenderer ?: return
        videoSurface.init(SharedEglContext.context, null)
        // add the sink to the local peer to load the preview
        hmsSdk?.localPeer?.videoTrack?.addSink(videoSurface)
    }

    override fun releaseRenderer(renderer: Any?) {
        val videoSurface = renderer as? SurfaceViewRenderer ?: return

        // Only the local track's sink is removed; a renderer attached to a remote track stays on
        // it.
        hmsSdk?.localPeer?.videoTrack?.removeSink(videoSurface)
        // release the video surface
        videoSurface.release()
    }

    override fun getPeerList(): ArrayList<PeerDetails> {
        val returnObj = ArrayList<PeerDetails>()
        // Adds one entry per peer, local included; a mute flag is null when the peer lacks that
        // track.
        hmsSdk?.peers?.forEach {


            val videoUpdate = it.videoTrack
            val audioUpdate = it.audioTrack

            val returnElement = PeerDetails(
                peerId = it.peerID,
                userId = it.customerUserID,
                metaData = it.metadata,
                isVideoMuted = videoUpdate?.isMute,
                isLocal = it.isLocal,
                isAudioMuted = audioUpdate?.isMute
            )
            returnObj.add(returnElement)

        }
        return returnObj
    }

    /**
     * Writes the outcome into the shared BooleanRef that leaveRoom reads after the callback fires.
     */
    class LeaveRoomListener(val isRoomEnded: Ref.BooleanRef) : HMSActionResultListener {
        override fun onError(error: HMSException) {
            isRoomEnded.element = false
        }

        override fun onSuccess() {
            isRoomEnded.element = true
        }

    }

    override suspend fun leaveRoom(): Boolean {
        var isLeft: Ref.BooleanRef = Ref.BooleanRef()
        // With no SDK it returns the BooleanRef default, false, without suspending.
        val sdk = hmsSdk ?: return isLeft.element
        // Suspends until the listener reports success or error, then returns that outcome.
        return suspendCancellableCoroutine { continuation ->
            val listener = LeaveRoomListener(isLeft)
            // Each callback updates isLeft through LeaveRoomListener, then resumes with it, true
            // on success and false on error.
            sdk.leave(object : HMSActionResultListener {
                override fun onError(error: HMSException) {
                    listener.onError(error)
                    if (continuation.isActive) continuation.resume(isLeft.element)
                }

                override fun onSuccess() {
                    listener.onSuccess()
                    if (continuation.isActive) continuation.resume(isLeft.element)
                }
            })
        }
    }

    override fun isMuted(): Boolean {
        // No audio track counts as unmuted.
        return hmsSdk?.localPeer?.audioTrack?.isMute ?: false
    }

    override fun muteLocalPeer(): Boolean {
        // Returns the new state: an unmuted track gets muted and true is returned; with no audio
        // track nothing changes, yet true is still returned.
        var isMuted = false
        hmsSdk?.localPeer?.audioTrack?.let {
            isMuted = it.isMute
        }
        hmsSdk?.localPeer?.audioTrack?.setMute(!isMuted)
        return !isMuted
    }
}
