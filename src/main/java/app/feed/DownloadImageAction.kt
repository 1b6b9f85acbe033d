/*
 * Finishes an image download. A non-null URI posts a media-saved notification, and in every case
 * the progress view gives way to the download button.
 */
package app.feed

import notification.utils.showMediaSavedNotification
import android.net.Uri
import app.share.hideView
import app.share.makeVisible

class DownloadImageAction(
    val fragment: ShortPostView
) : (Uri?, Boolean) -> Unit {
    override fun invoke(fileUri: Uri?, found: Boolean) {
        fileUri?.let { uri ->
            fragment.context.showMediaSavedNotification(
                uri = uri,
                mediaType = "image/*"
            )
        }
        fragment.binding.downloadProgress.hideView()
        fragment.binding.download.makeVisible()
    }
}
