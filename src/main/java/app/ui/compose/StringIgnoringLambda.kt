/*
 * Shared no-op string callback that discards every value passed in.
 */
package app.ui.compose

internal object StringIgnoringLambda : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
