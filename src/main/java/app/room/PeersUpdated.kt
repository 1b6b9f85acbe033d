/*
 * Room event pairing an update type string with the affected Peer.
 */
package app.room

data class PeersUpdated
(
    val type:String, val peer: Peer
) : RoomEvent()
{
    override fun toString():String{return "OnPeersUpdate(type=$type, peer=$peer)"}
}
