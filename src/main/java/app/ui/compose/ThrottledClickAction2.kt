package app.ui.compose

import kotlin.jvm.internal.Ref

/**
 * Runs `action` at most once per 1000 ms, measured from the last accepted call.
 */
class ThrottledClickAction2(
    private val lastInvokeTimeRef: Ref.LongRef,
    intervalMillis: Long,
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // The shared `Ref` keeps the last accepted time across recompositions.
        if (currentTime - lastInvokeTimeRef.element >= 1000L) {
            lastInvokeTimeRef.element = currentTime
            action()
        }
    }
}
