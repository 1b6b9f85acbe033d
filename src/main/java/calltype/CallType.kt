package calltype

/**
 * Who asked the event tracker to start or flush; [value] is the tag sent with the flushed events.
 * NullInstance: the tracker was still absent when an event or location came in.
 * Worker: the periodic EventFlushWorker.
 */
enum class CallType(val value: String) {
    NullInstance("null_instance"),
    Worker("worker")
}
