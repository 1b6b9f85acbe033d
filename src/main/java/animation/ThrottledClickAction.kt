/*
 * Wraps a click action so it runs at most once per second, keyed on a caller-supplied LongRef that
 * several instances can share.
 */
package animation

import kotlin.jvm.internal.Ref

class ThrottledClickAction(
    private val throttleState: Ref.LongRef,
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Runs the action at most once per second
        if (currentTime - throttleState.element >= 1000L) {
            throttleState.element = currentTime
            action.invoke()
        }
    }
}
