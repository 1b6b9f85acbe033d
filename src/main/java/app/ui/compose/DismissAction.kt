/*
 * A callback that hides whatever the caller's flag controls by setting it to false.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class DismissAction(private val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
