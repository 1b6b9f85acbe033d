package events

/** Per-queue sending rule: a queue is sent once it holds [limit] events, to [path]. */
class EventConfig {
    @JvmField
    var limit: Int = 0

    @JvmField
    var path: String = ""
}
