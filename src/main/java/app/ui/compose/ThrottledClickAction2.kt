package app.ui.compose

import kotlin.jvm.internal.Ref

/**
 * Runs `action` at most once per intervalMillis, measured from the last accepted call.
 */
class ThrottledClickAction2(
    private val lastInvokeTimeRef: Ref.LongRef,
    private val intervalMillis: Long,
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // The shared `Ref` keeps the last accepted time across recompositions.
        if (currentTime - lastInvokeTimeRef.element >= intervalMillis) {
            lastInvokeTimeRef.element = currentTime
            action()
        }
    }
}
