/*
 * Handles the Uri from a video download. A non-null Uri shows a saved-media notification and, when
 * the conditions hold, starts stitching. A null Uri shows an unable-to-download toast, and
 * onFinished runs in both cases.
 */
package app.share

import notification.utils.showMediaSavedNotification
import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.android.zero.R
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.MediaPostData
import com.android.zero.feed.data.models.VideoMediaItem

class VideoDownloadCallback(
    private val onFinished: () -> Unit,
    private val context: Context,
    private val mediaName: String,
    private val mediaItem: MediaItem,
    private val videoItem: VideoMediaItem,
    private val postData: MediaPostData
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        // The let block always ends in true, so handled is true exactly when uri is non-null.
        val handled = uri?.let { fileUri ->

            context.showMediaSavedNotification(
                fileUri,
                mediaType = "video/*"
            )

            // Stitching needs a non-empty media name, a video id, and no watermark already
            // present. A null isWatermarkPresent counts as absent.
            if (
                mediaName.isNotEmpty() &&
                !videoItem.id.isNullOrEmpty() &&
                videoItem.isWatermarkPresent != true
            ) {
                // The !! is safe here because the check above rejected a null or empty id. Content
                // language falls back to en when the post has none.
                startStitching(
                    fileUri,
                    mediaName,
                    videoItem.id!!,
                    postData.contentLang ?: "en",
                    postData.shareCount
                )
            }

            true
        } ?: false

        if (!handled) {
            Toast.makeText(
                context,
                context.getString(R.string.unable_to_download_media),
                Toast.LENGTH_SHORT
            ).show()
        }

        onFinished()
    }
}
