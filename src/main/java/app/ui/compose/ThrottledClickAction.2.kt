package app.ui.compose

import kotlin.jvm.internal.Ref

public class ThrottledClickAction(
    private val lastClickTimeState: Ref.LongRef,
    debounceDelay: Long,
    private val onClickAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        val diff = now - lastClickTimeState.element
        // Ignore clicks within one second of the last accepted one
        if (diff >= 1000) {
            // Only accepted clicks move the timestamp, so rejected taps never extend the wait.
            lastClickTimeState.element = now
            onClickAction()
        }
    }
}
