package app.ui.compose

import kotlin.jvm.internal.Ref

/**
 * Runs action only if throttleMs has passed since the last accepted click; a shared lastClickRef
 * lets several actions share one window.
 */
class ThrottledClickAction(private val lastClickRef: Ref.LongRef, private val throttleMs: Long, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks within throttleMs of the previous one
        if (now - lastClickRef.element >= throttleMs) {
            // Only accepted clicks move the timestamp; with 500 ms, clicks at 1000 and 1300 run
            // once, and 1500 runs.
            lastClickRef.element = now
            action()
        }
    }
}
