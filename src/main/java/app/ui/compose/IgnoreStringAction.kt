/*
 * Stateless string callback that discards its argument; usable as no-op default.
 */
package app.ui.compose

object IgnoreStringAction : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
