package app.feed

import android.net.Uri
import notification.showMediaNotification
import utils.hideView
import utils.makeVisible

class DownloadImageAction(
    val fragment: ShortPostView
) : (Uri?, Boolean) -> Unit {
    override fun invoke(fileUri: Uri?, found: Boolean) {
        // A null URI shows no notification and no message.
        fileUri?.let { uri ->
            fragment.context.showMediaNotification(
                fileUri = uri,
                mimeType = "image/*"
            )
        }
        // The button is restored whether or not the download succeeded.
        hideView(fragment.binding.downloadProgress)
        fragment.binding.download.makeVisible()
    }
}
