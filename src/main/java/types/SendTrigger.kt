package types

/**
 * What made the tracker's emitter start sending; [value] is passed on with the sent batch like
 * the other flush tags (calltype.CallType).
 */
enum class SendTrigger(val value: String) {
    EventAddition("event_addition")
}
