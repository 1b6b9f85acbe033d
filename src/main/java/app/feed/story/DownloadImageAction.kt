package app.feed.story

import android.net.Uri
import app.share.ViewUtils
import com.android.zero.feed.presentation.views.StoryInfoView
import notification.utils.showMediaNotification

class DownloadImageAction(private val infoView: StoryInfoView) : (Uri?, Boolean) -> Unit {
    /**
     * The Boolean argument is ignored; the progress view resets whether or not a uri arrived.
     */
    override fun invoke(uri: Uri?, it: Boolean) {
        uri?.let {
            infoView.context.showMediaNotification(it, "image/*")
        }
        ViewUtils.hideView(infoView.binding.downloadProgress)
        ViewUtils.makeVisible(infoView.binding.download)
    }
}
