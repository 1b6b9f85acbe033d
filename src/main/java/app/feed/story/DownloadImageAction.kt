/*
 * Completion handler for an image download: shows a saved-media notification when a URI arrives,
 * then always restores the download button.
 */
package app.feed.story

import notification.utils.showMediaSavedNotification
import android.net.Uri
import app.share.hideView
import app.share.makeVisible
import com.android.zero.feed.presentation.views.StoryInfoView

class DownloadImageAction(private val infoView: StoryInfoView) : (Uri?, Boolean) -> Unit {
    /**
     * The Boolean argument is ignored; a null URI skips only the notification.
     */
    override fun invoke(uri: Uri?, it: Boolean) {
        uri?.let {
            infoView.context.showMediaSavedNotification(it, "image/*")
        }
        infoView.binding.downloadProgress.hideView()
        infoView.binding.download.makeVisible()
    }
}
