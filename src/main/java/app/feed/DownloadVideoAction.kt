package app.feed

import android.net.Uri
import com.android.zero.R
import com.android.zero.feed.data.models.VideoMediaItem
import helpers.showToast
import notification.showMediaNotification
import utils.hideView
import utils.makeVisible
import utils.startStitching

class DownloadVideoAction(
    val fragment: ShortPostView,
    val item: VideoMediaItem
) : (Uri?) -> Unit {
    override fun invoke(fileUri: Uri?) {
        // A null URI means the download failed, so only an error toast is shown.
        fileUri?.let { uri ->
            fragment.context.showMediaNotification(
                fileUri = uri,
                mimeType = "video/*",
            )

            // Stitching runs only when both the post id and the item id are non-empty and the item
            // is not marked watermarked. A null marker counts as unmarked.
            if (fragment.widgetConfig.mediaPostWidgetDataConfig.id.isNullOrEmpty().not() &&
                item.id.isNullOrEmpty().not() &&
                item.isWatermarkPresent != true
            ) {
                startStitching(
                    selectedVideo = uri,
                    url = fragment.widgetConfig.makeShareUrl(),
                    id = item.id,
                    language = fragment.widgetConfig.mediaPostWidgetDataConfig.data?.contentLang
                        ?: "en",
                    shareCount = fragment.widgetConfig.mediaPostWidgetDataConfig.data?.shareCount
                )
            }
        } ?: run {
            showToast(
                fragment.context,
                fragment.context.getString(R.string.unable_to_download_media)
            )
        }

        // The download button is restored on both success and failure.
        hideView(fragment.binding.downloadProgress)
        fragment.binding.download.makeVisible()
    }
}
