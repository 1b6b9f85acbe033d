/*
 * Logs a closed event and calls onClose(false) on a close click, dropping clicks under one second
 * apart.
 */
package app.ui.compose

import app.share.EventTracker
import kotlin.jvm.internal.Ref

class CloseClickAction(
    private val lastClickRef: Ref.LongRef,
    private val onClose: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Ignore clicks within one second of the previous one
        val now = System.currentTimeMillis()
        val last = lastClickRef.element
        // Example: last 5000, now 5999 gives 999, so the click is dropped.
        if (now - last >= 1000L) {
            lastClickRef.element = now
            EventTracker.trackEventWithData("business_strip", "closed", false)
            onClose(false)
        }
    }
}
