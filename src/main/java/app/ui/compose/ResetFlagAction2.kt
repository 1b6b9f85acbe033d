/*
 * Callback that clears the held Boolean state flag by setting it to false.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class ResetFlagAction2(
    private val flagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
