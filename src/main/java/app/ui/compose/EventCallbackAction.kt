/*
 * Adapts onEvent into a no-argument callback that always reports FeedState.ReadyState.
 */
package app.ui.compose

import app.feed2.FeedState

class EventCallbackAction(private val onEvent: (FeedState) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(FeedState.ReadyState)
    }
}
