/*
 * Peer subclass passing its own fields to the base; toString reads those copies.
 */
package app.room

data class PeerSnapshot(val peerId2:String, val userId2:String, val userMetaData:String): Peer(peerId2,userId2,userMetaData)
{
    override  fun toString():String { return "peerId = $peerId2 userId = $userId2 meta = $userMetaData"}
}
