/*
 * Turns a back press on the popup fragment's activity into a function value.
 */
package app.quote.ui

class PopupBackAction(
    private val fragment: DailyQuotePopupFragment
): () -> Unit {

    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
