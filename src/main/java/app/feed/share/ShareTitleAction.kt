/*
 * Builds the title-and-text share message when the short link arrives. It then shares the message
 * directly, or first downloads the post's watermarked video and lets ShareUriAction attach the
 * file.
 */
package app.feed.share

import app.base.BaseActivity
import app.share.CommonUtils
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.downloadPostMedia

import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.VideoMediaItem

class ShareTitleAction(
    val title: String,
    val owner: PostShareHandler,
    val isWhatsApp: Boolean
) : (String?) -> Unit {

    override fun invoke(generatedLink: String?) {
        // Create the text string to share
        val shareableTextBuilder = StringBuilder().apply {
            // An empty title adds nothing, so the message starts with the shareable text;
            // otherwise the order is title, space, blank line, text, newline, link, blank line.
            if (title.isNotEmpty()) append("$title \n\n")
            append(owner.config.mediaPostWidgetDataConfig.data?.getShareableText())
            append("\n")
            append(generatedLink)
            append("\n\n")
        }.toString()

        // Determine the preview post and shareMedia
        val previewPost =
            owner.config.mediaPostWidgetDataConfig.data?.getAllVisualMediaRemoveAudios()?.firstOrNull()

        val shareMedia = when {
            isWhatsApp -> CommonUtils.ShareTarget.WHATSAPP
            else -> CommonUtils.ShareTarget.OTHERS
        }

        // Construct ShareArguments with the text and no mediaUri yet
        val shareData = ShareArguments(
            body = shareableTextBuilder,
            mediaUri = null,
            isWhatsapp = isWhatsApp,
            isVideo = false,
            isImage = true,
            shareMode = shareMedia,
            deepLink = generatedLink
        )

        // All three conditions must hold: the remote flag, a video as the first visual media, and
        // isWatermarkPresent exactly true, so null counts as false. An image always takes the
        // direct share below.
        if (FirebaseRemoteConfigUtil.canDownloadIfWaterMarkPresent() && previewPost is VideoMediaItem && previewPost.isWatermarkPresent == true) {
            val activity = (ApplicationContext.activityContext as BaseActivity)
            // The download gets no id or title and reports its URI to ShareUriAction, which shares
            // this same shareData with the file attached.
            downloadPostMedia(activity, previewPost, false, null, null, false,
                downloadedVideoUri = ShareUriAction(shareData, owner))
        } else {
            // Share the text and link directly
            shareWithArguments(
                owner.context,
                shareData
            )
        }
    }
}
