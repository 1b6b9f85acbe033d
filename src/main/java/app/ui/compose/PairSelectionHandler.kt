/*
 * Forwards the string to onSelect only when the flag is true and the string isn't null.
 */
package app.ui.compose

class PairSelectionHandler(private val onSelect: (String) -> Unit) : (Pair<Boolean, String?>) -> Unit {
    override fun invoke(pair: Pair<Boolean, String?>) {
        if (pair.first) {
            pair.second?.let { onSelect(it) }
        }
    }
}
