package app.ui.compose

/**
 * Wraps a click handler so it runs at most once a second; taps within 1000 ms of the last handled
 * one are dropped.
 */
fun (() -> Unit).throttleClick(): () -> Unit {
    var lastClickTime = 0L
    return {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 1000L) {
            lastClickTime = now
            this()
        }
    }
}
