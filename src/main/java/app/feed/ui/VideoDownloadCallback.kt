package app.feed.ui

import notification.utils.showMediaSavedNotification
import app.helpers.showToast
import android.content.Context
import android.net.Uri
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R

/**
 * The callback gets the saved media's Uri, or null when the download failed.
 */
class VideoDownloadCallback(private val binding: ImageSlidePageFragment, private val context: Context) : (Uri?) -> Unit {
    override fun invoke(res: Uri?) {
        if (res != null) {
            context.showMediaSavedNotification(res, "video/*")
        } else {
            context.showToast(context.getString(R.string.unable_to_download_media))
        }
        // This runs on both outcomes, so the progress view always hides and the download button
        // comes back.
        binding.binding.progressBar.hideView()
        binding.binding.download.makeVisible()
    }
}
