/*
 * Passes visibleState and false to setBooleanState, then calls onDismiss, so the state change
 * always comes before the callback.
 */
package app.ui.compose

import app.ui.quotes.setBooleanState
import androidx.compose.runtime.MutableState

class DismissSheetAction(
    private val onDismiss: () -> Unit,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setBooleanState(visibleState, false)
        onDismiss()
    }
}
