package events

/** An event named by the app, with string attributes; built with [Builder]. */
class CustomEvent(builder: Builder) : Event() {
    override val eventName: String = builder.eventName
    override val queueId: String = builder.queueId
    override val attributes: Map<String, String> = builder.attributes

    class Builder {
        var eventName: String = ""
        var queueId: String = EventType.q_0.queueValue
        var attributes: Map<String, String> = LinkedHashMap()
    }
}
