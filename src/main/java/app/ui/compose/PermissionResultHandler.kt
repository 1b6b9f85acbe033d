/*
 * Permission callback that opens the image picker, handing it imageUriState, only when the status
 * is ALREADY_GRANTED.
 */
package app.ui.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.share.PermissionGrantStatus

class PermissionResultHandler(private val imageUriState: MutableState<Uri>) : (PermissionGrantStatus) -> Unit {
    override fun invoke(status: PermissionGrantStatus) {
        // Any other status does nothing here.
        if (status == PermissionGrantStatus.ALREADY_GRANTED) {
            showImagePickerDialog(imageUriState)
        }
    }
}
