package app.ui.compose

import kotlin.jvm.internal.Ref

/**
 * Throttled click for one list entry, using the same window rule as ThrottledClickAction.
 */
class ThrottledItemClickAction<T>(private val lastClickRef: Ref.LongRef, private val throttleMs: Long, private val onItemClick: (T) -> Unit, private val items: List<T>, private val index: Int) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks within throttleMs of the previous one
        if (now - lastClickRef.element >= throttleMs) {
            lastClickRef.element = now
            // The item is looked up when the click fires, so index must be in range for the
            // current items list.
            onItemClick(items[index])
        }
    }
}
