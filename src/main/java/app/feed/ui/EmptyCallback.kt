/*
 * Another no-argument callback whose invocation has no effect.
 */
package app.feed.ui

object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
