/*
 * Builds a story share message from the caller's text, a configured or default story blurb and the
 * given URL, then records the share and sends it. An instance is passed around as a plain (String)
 * -> Unit callback, and the story URL arrives only when it is invoked.
 */
package app.share

import android.content.Context
import app.models.ShareChannel
import com.android.zero.R
import com.android.zero.feed.data.models.MediaPostData

class ShareStoryAction(
    private val onBeforeShare: () -> Unit,
    private val shareText: String,
    private val context: Context,
    private val isWhatsApp: Boolean,
    private val mediaPost: MediaPostData,
    private val postSourceTracker: ShareChannel,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Runs before any text is built, so the caller's hook always fires ahead of tracking and
        // sharing.
        onBeforeShare()
        val storyShareText = StringBuilder().apply {
            // Caller text gets its own block only when non-empty. For example, "Hi" yields "Hi
            // \n\n<story text>\n<url>\n\n", and an empty string starts straight with the story
            // text.
            append(if (shareText.isNotEmpty()) "$shareText \n\n" else "")
            val appConfig = AppConfigHelper.appConfig
            // Remote app config wins, and the string resource is used only when the config or its
            // storyText is null.
            val storyText = appConfig?.shareTextData?.storyText
                ?: context.getString(R.string.story_share_text)
            append("$storyText\n$url")
            append("\n\n")
        }.toString()

        val shareTarget =
            if (isWhatsApp) CommonUtils.ShareTarget.WHATSAPP else CommonUtils.ShareTarget.OTHERS
        val shareArguments = ShareArguments(
            storyShareText,
            null,
            isWhatsApp,
            false,
            true,
            shareTarget,
            url
        )
        // Tracking is recorded before the share is sent.
        PostShareHelper.trackShare(mediaPost.postSource, postSourceTracker)
        shareWithArguments(context, shareArguments)
    }
}
