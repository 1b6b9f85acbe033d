package app.live

/**
 * The live grid's list of hosts (LiveGridAdapter); changes are reported to its LiveGridController.
 */
interface LiveHostCollection {
    fun removeLiveHost(liveHost: LiveHost)

    /** A negative or too-large pos appends. */
    fun addLiveHost(liveHost: LiveHost, pos: Int)

    fun clearLiveHosts()
}
