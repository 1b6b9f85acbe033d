package app.feed.story

/**
 * Shared stateless instance for callbacks whose string result is unneeded.
 */
object IgnoreStringAction : ((String) -> Unit) {
    override fun invoke(param: String) {
        // NO-OP - Intentionally Left Blank
    }
}
