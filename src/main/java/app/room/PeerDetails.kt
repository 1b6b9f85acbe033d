/*
 * Data holder for one peer's IDs, metadata, local flag and nullable mute states; peerId is mutable
 * and toString prints userId as uID.
 */
package app.room

data class PeerDetails
(
    var peerId:String,
    val userId:String?,
    val metaData: String,
    val isVideoMuted:Boolean?,
    val isLocal:Boolean,
    val isAudioMuted:Boolean?
)
{
    override fun toString():String{
        return "PeerDetails(peerId=$peerId, uID=$userId, metaData=$metaData, isVideoMuted=$isVideoMuted, isLocal=$isLocal, isAudioMuted=$isAudioMuted)"
    }
}
