/*
 * Room event for a local peer leaving, with a room-ended flag, printed as OnLocalPeerLeft.
 */
package app.room

data class LocalPeerLeft
(
    val peer:String?, val roomEnded : Boolean
) : RoomEvent()
{
    override fun toString(): String {
        return "OnLocalPeerLeft(peer=$peer, roomEnded=$roomEnded)"
    }
}
