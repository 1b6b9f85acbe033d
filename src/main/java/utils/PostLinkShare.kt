package utils

import android.content.Context
import app.links.addUtmParams
import app.models.ShareChannel
import app.share.AppConfigHelper
import app.share.PostShareHelper
import app.share.ShareArguments
import app.share.ShareLinkAction
import app.share.createShortLink
import app.share.shareWithArguments
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.MediaPostData

/**
 * Shares the post's short link with its title, for a post that has no media to attach.
 */
fun sharePostLink(context: Context, postId: String, post: MediaPostData) {
    createShortLink(
        context,
        "https://www.app.example/post/$postId".addUtmParams("post", "share", "pu"),
        FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
        ShareLinkAction(post.title, context)
    )
}

/**
 * Receives the post's short link: onShared runs first, then the title, the story text and the
 * link are shared as text and the share is tracked under medium.
 */
class PostLinkShareCallback(
    private val onShared: () -> Unit,
    private val title: String,
    private val context: Context,
    private val isWhatsapp: Boolean,
    private val post: MediaPostData,
    private val medium: ShareChannel
) : (String?) -> Unit {
    override fun invoke(link: String?) {
        onShared()
        val storyText = AppConfigHelper.appConfig?.shareTextData?.storyText
            ?: context.getString(R.string.story_share_text)
        shareWithArguments(
            context,
            ShareArguments(
                body = if (link != null) "$title\n\n$storyText $link" else "$title\n\n$storyText",
                mediaUri = null,
                isWhatsapp = isWhatsapp,
                isVideo = false,
                isImage = true
            )
        )
        PostShareHelper.trackShare(post.postSource, medium)
    }
}
