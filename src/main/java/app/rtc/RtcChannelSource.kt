package app.rtc

import app.room.Credentials
import app.room.RoomEvent
import kotlinx.coroutines.flow.SharedFlow

/**
 * Holds the room currently joined through the client source (a singleton of the generated
 * component, shared by the in-live view models and the live grid views), and the logger whose
 * events that room reports.
 */
class RtcChannelSource(
    val rtcClientSource: RtcClientSource,
    val eventFlow: RtcLogger
) {
    var channel: RtcChannel? = null
        private set

    /**
     * Joins the room for these credentials, replacing the channel held before.
     */
    fun join(credentials: Credentials): RtcChannel? {
        channel = rtcClientSource.join(credentials, eventFlow)
        return channel
    }

    fun events(): SharedFlow<RoomEvent> = eventFlow.eventFlow()

    /**
     * Leaves the held room; false when none was joined.
     */
    suspend fun leave(): Boolean {
        val current = channel ?: return false
        channel = null
        return current.leaveRoom()
    }
}
