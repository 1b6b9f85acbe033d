/*
 * Receives the result of a media download. When a Uri arrives, it may show a saved-media
 * notification for video and then passes the Uri and post details to onPostMediaDownloaded.
 */
package app.share

import notification.utils.showMediaSavedNotification
import android.net.Uri
import app.base.BaseActivity
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.viewmodels.CommonViewModel

class DownloadCompletionCallback(
    private val openVideo: Boolean,
    private val activity: BaseActivity,
    private val onUriReady: (Uri) -> Unit,
    private val isDirect: Boolean,
    private val title: String,
    private val mediaItem: MediaItem,
    private val postId: String
) : (Uri?) -> Unit {

    override fun invoke(downloadedUri: Uri?) {
        downloadedUri?.let { uri ->
            if (openVideo) {
                activity.showMediaSavedNotification(
                    uri,
                    mediaType = "video/*"

                )
            }

            onPostMediaDownloaded(
                onUriReady, isDirect, title,
                activity, mediaItem, postId, uri
            )
        }

        // This runs outside the let block, so the shared downloading flag is cleared whether or
        // not a Uri came back.
        CommonViewModel.setPostMediaIsDownloading(false)
    }
}
