/*
 * Picker close listener that stores a picked Uri into a shared Compose state; the item type is not
 * used.
 */
package app.ui.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.android.zero.media.picker.ItemType
import com.android.zero.media.picker.OnPickerCloseListener

class PickedUriCloseListener(private val selectedUri: MutableState<in Uri>) : OnPickerCloseListener {
    override fun onPickerClosed(type: ItemType, uris: List<Uri>) {
        val result = ArrayList<String>()
        // Each Uri overwrites the state in turn, so the last one wins; an empty list leaves the
        // state unchanged.
        uris.forEach { uri ->
            uri.path?.let { result.add(it) }
            selectedUri.value = uri
        }
    }
}
