package stream

/**
 * A live source of [T] events (the in-live view model's room events) that its owner closes when
 * the call ends or the room goes away.
 */
interface ProfileRing<T> {
    fun close()
}
