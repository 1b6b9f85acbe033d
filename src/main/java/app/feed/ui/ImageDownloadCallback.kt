/*
 * Download-completion callback for an image page. It posts a saved-media notification only when a
 * Uri comes back, and in every case hides the progress bar and shows the download button again.
 */
package app.feed.ui

import notification.utils.showMediaSavedNotification
import android.content.Context
import android.net.Uri
import app.share.hideView
import app.share.makeVisible

class ImageDownloadCallback(private val binding: ImageSlidePageFragment, private val context: Context) : (Uri?, Boolean) -> Unit {
    override fun invoke(res: Uri?, isVideo: Boolean) {
        if (res != null) {
            context.showMediaSavedNotification(res, "image/*")
        }
        binding.binding.progressBar.hideView()
        binding.binding.download.makeVisible()
    }
}
