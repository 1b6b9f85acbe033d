/*
 * No-argument callback that does nothing, for places that need a non-null action.
 */
package app.feed.ui

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
