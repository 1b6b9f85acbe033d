/*
 * A function object that does nothing, with one shared instance for reuse.
 */
package app.ui.quotes

class DownloadQuotePageNoop : () -> Unit {

    override fun invoke() {
        // intentionally empty
    }

    companion object {
        val instance = DownloadQuotePageNoop()
    }
}
