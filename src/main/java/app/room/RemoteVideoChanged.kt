/*
 * Room event with a nullable remote peer ID and video-muted flag, printed as OnRemoteVideo.
 */
package app.room

data class RemoteVideoChanged
(
    val peerId:String?, val videoMuted: Boolean?
) : RoomEvent()
{
    override fun toString(): String {
        return "OnRemoteVideo(peerId=$peerId, videoMuted=$videoMuted)"
    }
}
