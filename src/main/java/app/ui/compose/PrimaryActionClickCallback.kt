/*
 * Click callback that also sends FeedState.InitialState to the given event handler.
 */
package app.ui.compose

import app.feed2.FeedState

class PrimaryActionClickCallback(
    private val onEvent: (FeedState) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(FeedState.InitialState)
    }
}
