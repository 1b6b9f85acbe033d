/*
 * When invoked, deletes the file at mediaPath if it is non-null, then the media at imageUri.
 */
package app.ui.quotes

import android.net.Uri

/**
 * Cleanup function using MediaHelper util.
 */
internal class UriAction(private val mediaPath: String?, private val imageUri: Uri) : () -> Unit {
    override fun invoke() {
        mediaPath?.let { deleteMediaAt(it) }
        deleteMediaFromUri(imageUri)
    }
}
