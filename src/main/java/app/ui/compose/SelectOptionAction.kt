/*
 * Click handler that always reports FeedState.ErrorState, whatever was clicked.
 */
package app.ui.compose

import app.feed2.FeedState

class SelectOptionAction(val clicked: (FeedState) -> Unit) : () -> Unit {
    override fun invoke() {
        clicked(FeedState.ErrorState)
    }
}
