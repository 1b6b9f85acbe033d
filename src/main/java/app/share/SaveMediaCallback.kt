/*
 * Handles the Uri of a downloaded post media file: a non-null Uri may trigger a saved-media
 * notification and is then forwarded to onPostMediaDownloaded with the stored settings, while the
 * downloading flag is cleared either way.
 */
package app.share

import notification.utils.showMediaSavedNotification
import android.net.Uri
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.viewmodels.CommonViewModel
import app.base.BaseActivity

/** Handles a post-media download result by optionally showing a notification and passing the file on. */
class SaveMediaCallback(
    private val saveToGallery: Boolean,
    private val activity: BaseActivity,
    private val onDownloaded: (Uri) -> Unit,
    private val showPreview: Boolean,
    private val mediaTitle: String?,
    private val mediaItem: MediaItem,
    private val mediaDescription: String?
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        if (uri != null) {
            if (saveToGallery) {
                activity.showMediaSavedNotification(uri = uri, mediaType = "image/*")
            }
            // mediaTitle is passed on as postId and showPreview as shareAfterDownload.
            onPostMediaDownloaded(
                downloadedVideoUri = onDownloaded,
                shareAfterDownload = showPreview,
                postId = mediaTitle,
                activity = activity,
                item = mediaItem,
                shareText = mediaDescription,
                uri = uri
            )
        }
        // This also runs when the Uri is null, so a failed download still resets CommonViewModel's
        // downloading state.
        CommonViewModel.setPostMediaIsDownloading(false)
    }
}
