/*
 * Room event wrapping a full RoomState, printed as OnPeersJoin.
 */
package app.room

data class PeersJoined
(
    val room:RoomState
) : RoomEvent()
{
    override fun toString():String{return "OnPeersJoin(room=$room)"}
}
