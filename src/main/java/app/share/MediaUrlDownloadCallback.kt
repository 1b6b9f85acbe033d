package app.share

import android.net.Uri
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.viewmodels.CommonViewModel
import app.base.BaseActivity

/** Downloads the media at the received URL, or clears the downloading flag when there is none. */
class MediaUrlDownloadCallback(
    private val activity: BaseActivity,
    private val shouldSave: Boolean,
    private val onDownloaded: (Uri) -> Unit,
    private val showPreview: Boolean,
    private val mediaTitle: String?,
    private val mediaItem: MediaItem,
    private val mediaDescription: String?
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        // The received URL is downloaded and the result goes to a SaveMediaCallback built from
        // the same settings.
        if (url != null) {
            activity.downloadVideo(
                videoUrl = url,
                callback = SaveMediaCallback(
                    saveToGallery = shouldSave,
                    activity = activity,
                    onDownloaded = onDownloaded,
                    showPreview = showPreview,
                    mediaTitle = mediaTitle,
                    mediaItem = mediaItem,
                    mediaDescription = mediaDescription
                )
            )
        } else {
            // A null URL starts no download, so the downloading flag is cleared here and the
            // in-progress state does not stay on.
            CommonViewModel.setPostMediaIsDownloading(false)
        }
    }
}
