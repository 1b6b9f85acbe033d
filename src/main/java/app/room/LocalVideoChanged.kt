/*
 * Room event with a nullable peer ID and video-muted flag, printed as OnLocalVideo.
 */
package app.room

data class LocalVideoChanged
(
    val peerId:String?, val videoMuted: Boolean?
) : RoomEvent()
{
    override fun toString(): String {
        return "OnLocalVideo(peerId=$peerId, videoMuted=$videoMuted)"
    }
}
