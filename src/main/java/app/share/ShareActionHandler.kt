/*
 * Takes the prepared media result, records the share and requests a short post link. The link's
 * action shares the attached media or, when there is no Uri, the caption text alone. Video items
 * without a watermark are also sent to stitching with the same Uri.
 */
package app.share

import app.share.CommonUtils
import android.content.Context
import android.net.Uri
import app.links.addUtmParams as appendUtmTags
import app.models.ShareChannel
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.MediaPostData
import com.android.zero.feed.data.models.VideoMediaItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.BooleanRef

/** Tracks the share, builds the post link and shares the prepared media or the text alone. */
internal class ShareActionHandler(
    private val onShareStarted: () -> Unit,
    private val context: Context,
    private val post: MediaPostData,
    private val tracker: ShareChannel,
    private val postId: String,
    private val mediaItem: MediaItem?,
    private val caption: String,
    private val sentFlag: BooleanRef,
    private val listener: CommonUtils.ShareTarget
) : Lambda<Unit>(2), Function2<Pair<Uri?, Any?>, Boolean, Unit> {

    override fun invoke(uriAndCount: Pair<Uri?, Any?>, sendVideo: Boolean) {
        // This runs before any check, so the caller is notified even when sendVideo is false and
        // nothing is tracked or shared.
        onShareStarted()
        if (!sendVideo) return

        // The remote config text wins, and the string resource is used only when the config or its
        // story text is null.
        val storyText =
            AppConfigHelper.appConfig?.shareTextData?.storyText
                ?: context.getString(R.string.story_share_text)

        val attachedUri = uriAndCount.first
        if (attachedUri != null) {
            // The local copy lets the compiler smart-cast the nullable property in the video check
            // below.
            val mediaItem1 = mediaItem

            PostShareHelper.trackShare(post.postSource, tracker)
            createShortLink(
                context,
                "https://www.app.example/post/$postId".appendUtmTags("post", "share", "pu"),
                FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
                ShareImageAction(caption, storyText, attachedUri, sentFlag, listener, context)
            )

            // Stitching follows only for a non-empty postId and a video item with a non-empty id
            // whose watermark flag is not true, so a null flag counts as no watermark. The content
            // language defaults to "en".
            if (postId.isNotEmpty() && mediaItem1?.id?.isNotEmpty() == true && mediaItem1.isVideo()) {
                val videoItem = mediaItem1 as VideoMediaItem
                if (videoItem.isWatermarkPresent != true) {
                    startStitching(attachedUri, postId, videoItem.id!!, post.contentLang ?: "en", post.shareCount)
                }
            }
        } else {

            PostShareHelper.trackShare(post.postSource, tracker)
            createShortLink(
                context,
                "https://www.app.example/post/$postId".appendUtmTags("post", "share", "pu"),
                FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
                ShareTextOnlyAction(caption, storyText, sentFlag, listener, context)
            )
        }
    }
}
