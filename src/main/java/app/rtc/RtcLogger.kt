package app.rtc

import app.room.AppLogger
import app.room.RoomEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Receives an engine's callbacks (HmsUpdateLogger for HMS): records them through logSink() and
 * passes room events on through eventFlow(), which the joined channel's owner collects.
 */
abstract class RtcLogger {
    /**
     * Buffered so the engine's plain callbacks can tryEmit without suspending.
     */
    private val events = MutableSharedFlow<RoomEvent>(extraBufferCapacity = 64)

    /**
     * Set by the client source from the logger it initialized the engine with; until then records
     * go to logDebug.
     */
    var appLogger: AppLogger? = null

    open fun logDebug(message: String) {
    }

    fun logSink(): AppLogger = appLogger ?: object : AppLogger {
        override fun record(event: String, detail: String?) {
            logDebug(if (detail == null) event else "$event: $detail")
        }
    }

    fun eventFlow(): MutableSharedFlow<RoomEvent> = events

    fun send(event: RoomEvent) {
        events.tryEmit(event)
    }
}
