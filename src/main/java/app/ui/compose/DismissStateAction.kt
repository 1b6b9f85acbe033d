/*
 * A function object that sets the given Boolean state to false, hiding whatever reads it.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class DismissStateAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
