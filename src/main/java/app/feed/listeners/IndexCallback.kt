package app.feed.listeners

/**
 * Reports a new index; the interface places no bounds on its value.
 */
interface IndexCallback {
    fun onIndexChanged(index: Int)
}
