/*
 * Callback that writes each received string into the given mutable state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

private class SetTextStateLambda(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
