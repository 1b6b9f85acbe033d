/*
 * Deletes the media at both outputPath and imageUri when invoked.
 */
package app.ui.quotes

import android.net.Uri

class SaveQuoteImageAction(
    private val outputPath: String,
    private val imageUri: Uri
) : () -> Unit {
    override fun invoke() {
        deleteMediaAt(outputPath)
        deleteMediaFromUri(imageUri)
    }
}
