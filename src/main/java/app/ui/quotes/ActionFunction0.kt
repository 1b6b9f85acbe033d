package app.ui.quotes

// Wraps another action and forwards each call to it.
class ActionFunction0(val action: () -> Unit) : () -> Unit {
    /**
     * Each call runs the wrapped action exactly once, passing nothing through.
     */
    override fun invoke() {
        action()
    }
}
