package events

/**
 * The tracker's event queues. Each queue has its own send threshold and endpoint (EventConfig);
 * [queueValue] is the name stored with each event and read back with valueOf, so it equals the
 * constant's name.
 */
enum class EventType(val queueValue: String) {
    q_0("q_0"),
    q_1("q_1"),
    q_2("q_2"),
    q_3("q_3")
}
