/*
 * Click callback that sends FeedState.DoneState to the given event handler.
 */
package app.ui.compose

import app.feed2.FeedState

class SecondaryActionCallback(
    private val onEvent: (FeedState) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(FeedState.DoneState)
    }
}
