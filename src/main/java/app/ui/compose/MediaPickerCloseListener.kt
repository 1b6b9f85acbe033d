/*
 * Receives the media picker's result and writes the first picked Uri path into pathState.
 */
package app.ui.compose

import android.net.Uri

import androidx.compose.runtime.MutableState

import com.android.zero.media.picker.ItemType
import com.android.zero.media.picker.OnPickerCloseListener

class MediaPickerCloseListener(private val pathState: MutableState<String>): OnPickerCloseListener {

    override fun onPickerClosed(itemType: ItemType, uris: List<Uri>) {
        val paths = mutableListOf<String>()
        uris.forEach {
            it.path?.let { path ->
                paths.add(path)
            }
            // This check runs inside the loop, so pathState is set again for each later uri, but
            // always to paths[0]. If there are no uris, or none has a path, pathState keeps its
            // old value.
            if (paths.isNotEmpty()) {
                pathState.value = paths[0]
            }
        }
    }

}
