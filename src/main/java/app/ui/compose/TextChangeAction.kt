/*
 * Change handler that writes each new text value into the state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class TextChangeAction(val text: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(textValue: String) {
        text.value = textValue
    }
}
