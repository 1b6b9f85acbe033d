/*
 * Click callback that sends FeedState.InitialState to the given event handler.
 */
package app.ui.compose

import app.feed2.FeedState

class PrimaryActionCallback(
    private val onEvent: (FeedState) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(FeedState.InitialState)
    }
}
