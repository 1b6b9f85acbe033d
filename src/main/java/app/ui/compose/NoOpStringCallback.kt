/*
 * A shared String callback that ignores its argument and does nothing.
 */
package app.ui.compose

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {
        // No-op callback
    }
}
