package app.ui.compose

/**
 * Wraps [onClick] so that taps less than 1000 ms after the last accepted one are dropped. The
 * time of the last accepted tap lives in the returned lambda.
 */
fun clkListener(onClick: () -> Unit): () -> Unit {
    var lastClickTime = 0L
    return {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 1000L) {
            lastClickTime = now
            onClick()
        }
    }
}
