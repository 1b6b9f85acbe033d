/*
 * Reports FeedState.StoppedState to the given callback on every invoke.
 */
package app.ui.compose

import app.feed2.FeedState

private class SheetCallbackAction(
    private val callback: (FeedState) -> Unit,
) {
    fun invoke() {
        callback(FeedState.StoppedState)
    }
}
