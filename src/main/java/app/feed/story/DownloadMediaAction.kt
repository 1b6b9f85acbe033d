/*
 * Completion handler for a video download. A non-null URI triggers a saved-media notification and,
 * when the post and the referenced media item both have non-empty ids and the video has no
 * watermark yet, starts stitching with the post's language and share count. A null URI shows an
 * unable-to-download toast instead. Either way the progress spinner is hidden and the download
 * button is shown again.
 */
package app.feed.story

import notification.utils.showMediaSavedNotification
import android.net.Uri
import app.helpers.showToast
import app.share.hideView
import app.share.makeVisible
import app.share.startStitching
import com.android.zero.R
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.presentation.views.StoryInfoView
import kotlin.jvm.internal.Ref

class DownloadMediaAction(
    private val infoView: StoryInfoView,
    private val mediaItemRef: Ref.ObjectRef<MediaItem>,
    private val videoItem: VideoMediaItem,
) :
    Function1<Uri?, Unit> {
    override fun invoke(uri: Uri?) {
        uri?.let {

            downloadedUri ->

            infoView.context.showMediaSavedNotification(downloadedUri, "video/*")

            val mediaId: String? = infoView.widgetConfig.mediaPostWidgetDataConfig.id
            if (!mediaId.isNullOrEmpty()) {
                val mediapostId = mediaItemRef.element?.id
                // isWatermarkPresent must be anything but true, so null counts as unwatermarked;
                // videoItem.id is asserted non-null for the call below, and the language falls
                // back to "en" when post data is missing.
                if (!mediapostId.isNullOrEmpty() && videoItem.isWatermarkPresent != true)
                    startStitching(
                        videoUri = downloadedUri,
                        postId = mediaId,
                        mediaId = videoItem.id!!,
                        contentLang = infoView.widgetConfig.mediaPostWidgetDataConfig.data?.contentLang ?: "en",
                        shareCount = infoView.widgetConfig.mediaPostWidgetDataConfig.data?.shareCount
                    )
            }
        } ?: infoView.context.showToast(infoView.context.getString(R.string.unable_to_download_media))
        infoView.binding.downloadProgress.hideView()
        infoView.binding.download.makeVisible()
    }
}
