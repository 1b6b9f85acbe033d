/*
 * Peer subclass whose constructor fields also fill the base; toString prints the subclass copies.
 */
package app.room

data class PeerSummary(val peerId3:String, val userId3:String, val userMetaData:String): Peer(peerId3,userId3,userMetaData)
{
    override fun toString():String { return "peerId = $peerId3 userId = $userId3 meta = $userMetaData"}
}
