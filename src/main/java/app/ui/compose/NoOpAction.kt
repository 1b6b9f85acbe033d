/*
 * A shared singleton callback that does nothing, for places that need a zero-argument handler.
 */
package app.ui.compose

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
