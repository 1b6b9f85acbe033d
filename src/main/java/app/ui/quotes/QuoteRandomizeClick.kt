/*
 * Click handler that logs a randomize event before running the supplied action.
 */
package app.ui.quotes

import app.share.EventTracker

class QuoteRandomizeClick(
    private val onRandomize: () -> Unit
) : () -> Unit {

    override fun invoke() {
        EventTracker.trackEventWithData("quotes", "quote_randomize_clicked", false)
        onRandomize()
    }
}
