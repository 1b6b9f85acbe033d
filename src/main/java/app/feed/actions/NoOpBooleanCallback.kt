/*
 * Shared callback that accepts a Boolean result and ignores it.
 */
package app.feed.actions

object NoOpBooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(double: Boolean) {

    }
}
