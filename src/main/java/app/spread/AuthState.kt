package app.spread

/**
 * Plain mutable fields with no synchronization, shared by every caller.
 */
internal object AuthState {
    var cachedAt: Long = 0L
    var cachedTitle: String = ""
    var cachedUrl: String = ""
    /** Tokens of the last guest session, reused while younger than the limit MediaPreCaching checks. */
    var bearerToken: String = ""
    var guestToken: String = ""
    /** Epoch milliseconds when the tokens were stored. */
    var timestamp: Long = 0L
}
