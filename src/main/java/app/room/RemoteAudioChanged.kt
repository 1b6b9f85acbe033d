/*
 * Room event with a nullable remote peer ID and audio-muted flag, printed as OnRemoteAudio.
 */
package app.room

data class RemoteAudioChanged
(
    val peerId:String?, val audioMuted: Boolean?
) : RoomEvent()
{
    override fun toString(): String {
        return "OnRemoteAudio(peerId=$peerId, audioMuted=$audioMuted)"
    }
}
