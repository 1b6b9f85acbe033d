/*
 * A reusable no-argument action that sets the given Boolean state to false.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
