/*
 * Builds a handler that empties the given text state when invoked.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

fun getClearAction(
    text: MutableState<String>
): () -> Unit = {
    text.value = ""
}
