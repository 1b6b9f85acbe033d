package app.ui.compose

import androidx.compose.runtime.MutableState
import app.share.PermissionGrantStatus

/**
 * DebouncedActivityClick's answer to the storage request: as the other storage-gated actions run
 * their action once requestStoragePermission answers, this shows the dialog behind the state.
 */
internal class StoragePermissionCallback(
    private val showPermissionDialog: MutableState<Boolean>
) : (PermissionGrantStatus) -> Unit {
    override fun invoke(status: PermissionGrantStatus) {
        showPermissionDialog.value = true
    }
}
