/*
 * Adapts a per-item callback into a function of the list index; an out-of-range index throws.
 */
package app.ui.compose

class IndexedItemLambda<T : Any, R>(
    private val callback: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R =
        callback.invoke(items[index])
}
