// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// a joined room.
package live.hms.video.sdk.models

class HMSRoom(
    val roomId: String,
    val sessionId: String?,
    val peerList: List<HMSPeer>
) {
    val peerCount: Int
        get() = peerList.size
}
