package app.spread

/**
 * Plain mutable fields with no synchronization, shared by every caller.
 */
internal object AuthState {
    var cachedAt: Long = 0L
    var cachedTitle: String = ""
    var cachedUrl: String = ""
}
