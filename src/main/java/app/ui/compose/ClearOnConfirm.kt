/*
 * Calls showMediaPicker with the held string state only when invoked with true.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class ClearOnConfirm(
    private val state: MutableState<String>,
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            showMediaPicker(state)
        }
    }
}
