/*
 * Finishes a video download. A saved URI posts a notification and may start stitching, and a null
 * URI shows an error toast. In both cases the progress view is hidden and the download button is
 * shown again.
 */
package app.feed

import notification.utils.showMediaSavedNotification
import android.net.Uri
import com.android.zero.R
import com.android.zero.feed.data.models.VideoMediaItem
import app.helpers.showToast
import app.share.hideView
import app.share.makeVisible
import app.share.startStitching

class DownloadVideoAction(
    val fragment: ShortPostView,
    val item: VideoMediaItem
) : (Uri?) -> Unit {
    override fun invoke(fileUri: Uri?) {
        fileUri?.let { uri ->
            fragment.context.showMediaSavedNotification(
                uri = uri,
                mediaType = "video/*",
            )

            // Stitching needs a non-empty post id and media id, which the !! below depend on. A
            // null isWatermarkPresent counts as no watermark, so only an explicit true skips
            // stitching.
            if (fragment.widgetConfig.mediaPostWidgetDataConfig.id.isNullOrEmpty().not() &&
                item.id.isNullOrEmpty().not() &&
                item.isWatermarkPresent != true
            ) {
                startStitching(
                    videoUri = uri,
                    postId = fragment.widgetConfig.mediaPostWidgetDataConfig.id!!,
                    mediaId = item.id!!,
                    contentLang = fragment.widgetConfig.mediaPostWidgetDataConfig.data?.contentLang
                        ?: "en",
                    shareCount = fragment.widgetConfig.mediaPostWidgetDataConfig.data?.shareCount
                )
            }
        } ?: run {
            fragment.context.showToast(fragment.context.getString(R.string.unable_to_download_media)
            )
        }

        fragment.binding.downloadProgress.hideView()
        fragment.binding.download.makeVisible()
    }
}
