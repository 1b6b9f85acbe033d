/*
 * Callback that opens the image picker for uriState only when passed true; false does nothing.
 */
package app.ui.compose

import android.net.Uri
import androidx.compose.runtime.MutableState

class PickedUriHandler(
    private val uriState: MutableState<Uri?>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) showImagePickerDialog(uriState)
    }
}
