package com.android.zero.media.picker

import android.net.Uri

/** Gets the picked media as file uris, with the type of entry they were picked from. */
fun interface OnPickerCloseListener {
    fun onPickerClosed(type: ItemType, uris: List<Uri>)
}
