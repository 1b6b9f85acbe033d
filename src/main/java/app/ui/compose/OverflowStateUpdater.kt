/*
 * Text layout callback that copies whether the laid-out text overflowed its bounds into shared
 * state on each layout.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class OverflowStateUpdater(
    private val hasOverflowState: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        hasOverflowState.value = textLayoutResult.hasVisualOverflow
    }
}
