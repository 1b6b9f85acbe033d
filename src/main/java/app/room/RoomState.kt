/*
 * Holds a room ID, an optional session ID, a peer list, and a peerCount that is stored separately
 * from the list size.
 */
package app.room

import java.util.ArrayList

class RoomState
(
    val peerCount:Int,
    val peers:ArrayList<Peer>,
    val roomId:String,
    val sessionId:String?
)
{
    override fun toString():String{return "peerCount = $peerCount sessionId = $sessionId roomId = $roomId peersList = $peers"}
}
