/*
 * Picks a list index: marks loading, stores the index, then clears the sheet filter flag.
 */
package app.ui.compose

import app.ui.quotes.setBooleanState
import androidx.compose.runtime.MutableState

class SelectIndexAction(val index: Int, val isLoading: MutableState<Boolean>, val selectedState: MutableState<Int>, val sheetfilter: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Loading is raised before the index changes.
        isLoading.value = true
        selectedState.value = index
        setBooleanState(sheetfilter, false)
    }
}
