/*
 * Room event for a remote peer leaving, with a room-ended flag, printed as OnRemotePeerLeft.
 */
package app.room

data class RemotePeerLeft
(
    val peer:String?, val roomEnded : Boolean
) : RoomEvent()
{
    override fun toString(): String {
        return "OnRemotePeerLeft(peer=$peer, roomEnded=$roomEnded)"
    }
}
