/*
 * Callable download-completion handler: a non-null Uri is announced only when openInPlayer is set
 * and is then passed with the post details to onPostMediaDownloaded. Afterward the shared
 * downloading flag is cleared.
 */
package app.share

import notification.utils.showMediaSavedNotification
import android.net.Uri
import app.base.BaseActivity
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.viewmodels.CommonViewModel

class MediaDownloadCallback(
    val openInPlayer: Boolean,
    val context: BaseActivity,
    val onDownloaded: (Uri) -> Unit,
    val isPost: Boolean,
    val postId: String,
    val mediaItem: MediaItem,
    val postType: String
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        uri?.let {
            if (openInPlayer) {
                context.showMediaSavedNotification(it, "video/*")
            }
            onPostMediaDownloaded(
                onDownloaded,
                isPost,
                postId,
                context,
                mediaItem,
                postType,
                it
            )
        }
        // Runs for a null Uri too, so a failed download still clears the flag.
        CommonViewModel.setPostMediaIsDownloading(false)
    }


}
