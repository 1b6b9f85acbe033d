/*
 * Shows the poll share sheet through the handler, and does nothing when the handler is null.
 */
package app.feed

import app.feed.share.PostShareHandler

internal class PollDismissAction(
    private val controller: PostShareHandler?,
) : () -> Unit {
    override fun invoke() {
        controller?.showPollShareSheet()
    }
}
