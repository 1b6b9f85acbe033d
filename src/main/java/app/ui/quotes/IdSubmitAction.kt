/*
 * Callback that takes an id, hides whatever visibleState drives, waits three seconds on the main
 * dispatcher, and then calls onSuccess.
 */
package app.ui.quotes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdSubmitAction(
    private val scope: CoroutineScope,
    private val onSuccess: () -> Unit,
    private val visibleState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(id: String) {
        scope.launch(Dispatchers.Main) {
            visibleState.value = false
            // If scope is cancelled during this suspend, onSuccess is never called, but the hidden
            // state stays false.
            delay(3000)
            onSuccess.invoke()
        }
    }
}
