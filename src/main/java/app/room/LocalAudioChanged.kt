/*
 * Room event with a nullable peer ID and audio-muted flag, printed as OnLocalAudio.
 */
package app.room

data class LocalAudioChanged
(
    val peerId:String?, val audioMuted: Boolean?
) : RoomEvent()
{
    override fun toString(): String {
        return "OnLocalAudio(peerId=$peerId, audioMuted=$audioMuted)"
    }
}
