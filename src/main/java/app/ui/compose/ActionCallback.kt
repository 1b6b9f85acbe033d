package app.ui.compose

import kotlin.jvm.internal.Lambda

/**
 * Wraps a no-arg lambda as Function0<Unit>.
 */
class ActionCallback(
    private val action: () -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Runs the wrapped action on every call; nothing is cached or guarded.
     */
    override fun invoke() {
        action()
    }
}
