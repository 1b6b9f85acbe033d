package app.live

/**
 * One participant shown in the live grid; id is the room peer id whose video the tile renders.
 * Hosts are matched by id, so a new object with the same id stands for the same participant.
 */
interface LiveHost {
    val id: String
}

/** The local participant's tile (camera preview). */
data class LocalLiveHost(override val id: String) : LiveHost

/** A remote participant's tile. */
data class RemoteLiveHost(override val id: String) : LiveHost
