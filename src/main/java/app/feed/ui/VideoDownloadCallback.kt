package app.feed.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.c_2
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R
import notification.utils.showMediaNotification

/**
 * The callback gets the saved media's Uri, or null when the download failed.
 */
class VideoDownloadCallback(private val binding: ImageSlideFragment, private val context: Context) : (Uri?) -> Unit {
    override fun invoke(res: Uri?) {
        if (res != null) {
            context.showMediaNotification(res, "video/*")
        } else {
            c_2.a(
                context,
                R.string.unable_to_download_media,
                "contextToUse.getString(R\u2026unable_to_download_media)",
                context
            )
        }
        // This runs on both outcomes, so the progress view always hides and the download button
        // comes back.
        binding.binding.downloadProgress.hideView()
        binding.binding.download.makeVisible()
    }
}
