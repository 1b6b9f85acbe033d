/*
 * Click handler that closes a dialog by clearing its flag.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class HideDialogAction(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
