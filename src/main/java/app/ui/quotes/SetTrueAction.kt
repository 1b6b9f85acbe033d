/*
 * Function object that sets the given Boolean state to true when invoked.
 */
package app.ui.quotes

import androidx.compose.runtime.MutableState

class SetTrueAction(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = true
    }
}
