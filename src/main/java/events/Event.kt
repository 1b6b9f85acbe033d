package events

import java.util.UUID

/**
 * An event raised through ShuruTracker: its name, the queue ([EventType] name) it is sent with,
 * its attributes, and the id and time it got when raised.
 */
abstract class Event {
    abstract val eventName: String
    abstract val queueId: String
    abstract val attributes: Map<String, String>
    val eventId: String = UUID.randomUUID().toString()
    val timestamp: Long = System.currentTimeMillis()
}
