package app.ui.quotes

/**
 * No-op action.
 *
 * */
class NoOpAction:()->Unit {
    /**
     * Invoking this does nothing. It fills any slot typed () -> Unit.
     */
    override fun invoke(){}
}
