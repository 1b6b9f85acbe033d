package app.live

import app.coroutine.CoroutineScopeOwner
import app.live.views.LiveGridAdapter
import app.room.LocalPeerLeft
import app.room.PeerSnapshot
import app.room.PeersJoined
import app.room.PeersUpdated
import app.room.RemotePeerLeft
import app.rtc.RtcChannelSource

/**
 * The view showing the live grid (LiveGridCustomView): it owns the adapter and turns the joined
 * room's events into host tiles.
 */
interface LiveGridController : CoroutineScopeOwner {
    val liveGridAdapter: LiveGridAdapter

    var rtcChannelSource: RtcChannelSource

    fun pauseAllVideos(position: Int)

    fun addRemoteHost(userId: String)

    fun removeRemoteHost(userId: String)

    fun addLocalHost(userId: String)

    fun clearLiveHosts()

    fun removeLocalHost(userId: String)

    fun refreshLiveGrid()

    fun removeHostAt(position: Int)

    fun resume()

    fun notifyInserted(index: Int) {
        liveGridAdapter.notifyItemInserted(index)
    }

    fun notifyItemRemoved(index: Int) {
        removeHostAt(index)
    }

    /** Called after the adapter dropped all hosts. */
    fun clear() {
        refreshLiveGrid()
    }

    fun initCoroutineScope() {
        CoroutineScopeOwner.CoroutineScopeDefaults.initCoroutineScope(this)
    }

    /**
     * Adds a tile for every peer of the joined room and for each peer that joins later, and removes
     * the tile of a peer that leaves. Runs until the scope is cancelled.
     */
    suspend fun observeLiveGrid() {
        rtcChannelSource.events().collect { event ->
            when (event) {
                is PeersJoined -> event.room.peers.forEach {
                    if (it is PeerSnapshot) addLocalHost(it.peerId) else addRemoteHost(it.peerId)
                }
                is PeersUpdated -> when (event.type) {
                    "PEER_JOINED" -> if (event.peer is PeerSnapshot) addLocalHost(event.peer.peerId) else addRemoteHost(event.peer.peerId)
                    "PEER_LEFT" -> if (event.peer is PeerSnapshot) removeLocalHost(event.peer.peerId) else removeRemoteHost(event.peer.peerId)
                }
                is RemotePeerLeft -> if (event.roomEnded) clearLiveHosts() else event.peer?.let { removeRemoteHost(it) }
                is LocalPeerLeft -> clearLiveHosts()
                else -> {}
            }
        }
    }
}
