package app.comment

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * Sets the given boolean state back to false when the Compose effect is disposed.
 */
class DisposeStateEffect (val state: MutableState<Boolean>): DisposableEffectResult {
    override fun dispose() {
        state.value = false
    }
}
