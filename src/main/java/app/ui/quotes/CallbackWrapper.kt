/*
 * Wraps a no-argument callback so each invoke call forwards to it.
 */
package app.ui.quotes

class CallbackWrapper constructor(
    private val callback: Function0<Unit>
): Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
