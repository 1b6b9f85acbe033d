/*
 * Carries out the share-sheet actions for one post: copying a link or embed snippet to the
 * clipboard, and sending text, a link and optionally downloaded media to a chosen app.
 * shareOrFetchLink is the entry point for app shares. It reuses the short link held in cachedLink
 * or fetches one through fetchShareLink, then hands it to shareWithLink. shareWithLink picks
 * either a direct share or a download-then-share path. copyLink, copyEmbedCode and shareWithLink
 * need a non-null config with a non-null id.
 */
package app.share2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.links.addUtmParams
import app.share.CommonUtils
import app.share.EventTracker
import app.share.createShortLink
import app.share.shareMedia
import app.share.downloadPostMedia
import app.share.startStitching
import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.data.models.VideoMediaItem

class ShareHelper(private val context: Context, val config: MediaPostWidgetDataConfig?) {

    /**
     * Set only by the short-link callback in fetchShareLink and never cleared. After the first
     * fetch, every share and copy on this instance reuses that same short link.
     */
    private var cachedLink: String? = null // cache short link

    // ---------------- Copy Link ----------------
    fun copyLink() {
        SessionTracker.shareContent(config?.id!!, "post", config.data?.postSource)
        // Before any short link has been fetched, this copies the long link from buildPostLink,
        // which carries no UTM tags.
        val textToCopy = cachedLink ?: buildPostLink()
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        val clip = ClipData.newPlainText("label", textToCopy)
        clipboard?.setPrimaryClip(clip)

        trackShare(config.data?.postSource, "copy")
        // S_V2 is API 32. From Android 13 the system shows its own clipboard confirmation, so the
        // toast is limited to older versions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Toast.makeText(
                context, context.getString(R.string.link_copied), Toast.LENGTH_SHORT
            ).show()
        }
    }

    // ---------------- Fetch Link ----------------
    fun fetchShareLink(onLink: (String) -> Unit) {
        val id = config?.id
        val url = "https://www.posts.example/post/$id"
        // Tags the link with post, sheet and sheet plus the post's campaign id before it is
        // shortened.
        val urlWithUtm = url.addUtmParams(
            "post",
            "sheet",
            "sheet",
            utmCampaign = config?.getCampaignId()
        )

        // Generate short link

        createShortLink(
            context,
            urlWithUtm,
            canByPassDeepLink = FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
            onResponse = { shortLink ->
                cachedLink = shortLink // cache for later use
                onLink(shortLink!!)
            }
        )
    }

    // ---------------- Share with link ----------------
    private fun shareWithLink(
        shareTarget: CommonUtils.ShareTarget,
        eventName: String,
        skipDownload: Boolean,
        shareURL: String,
        onSuccess: () -> Unit,
    ) {
        SessionTracker.shareContent(
            config?.id!!,
            "post",
            config.data?.postSource,
            campaignId = config.getCampaignId()
        )

        // Shareable text, a newline, the URL, then a blank line. It is used only when remote
        // config does not ask for the link alone.
        val shareableLinkText = buildString {
            append(config.data?.getShareableText())
            append("\n")
            append("")
            append(shareURL)
            append("\n\n")
        }

        // Only the first visual item, with audio removed, decides video handling, download and
        // stitching. It is null when the post has none.
        val compressedImage = config.data?.getAllVisualMediaRemoveAudios()?.firstOrNull()

        // Watermarked videos shared to WhatsApp always go through the download path
        if (skipDownload && !(FirebaseRemoteConfigUtil.canDownloadIfWaterMarkPresent() && FirebaseRemoteConfigUtil.canDownloadIfWaterMarkPresent() && (compressedImage is VideoMediaItem) && compressedImage.isWatermarkPresent == true && shareTarget == CommonUtils.ShareTarget.WHATSAPP)) {
            // Reached when skipDownload is true, unless remote config allows watermark downloads
            // and the first item is a watermarked video going to WhatsApp. For example,
            // skipDownload true, WhatsApp, a watermarked video and the flag on takes the else
            // branch. skipDownload false always takes the else branch.
            shareMedia(
                context = context,
                body = if (FirebaseRemoteConfigUtil.isShareOnlyLink()) shareURL else shareableLinkText,
                media = null,
                shareVia = shareTarget,
                isVideo = (compressedImage != null && compressedImage.isVideo())
            )
            // On this path onSuccess runs right after shareMedia returns, before tracking.
            onSuccess.invoke()
            trackShare(config.data?.postSource, eventName)
        } else {
            // 🔥 Downloading media before sharing
            val activity = ApplicationContext.activityContext as BaseActivity
            // The share, any stitching and onSuccess wait for the downloaded uri. The tracking
            // call after this block runs as soon as the download has been started.
            downloadPostMedia(
                activity,
                item = compressedImage,
                downloadedVideoUri = { uri ->
                    shareMedia(
                        context = context,
                        body = if (FirebaseRemoteConfigUtil.isShareOnlyLink()) shareURL else shareableLinkText,
                        media = uri,
                        shareVia = shareTarget,
                        isVideo = (compressedImage != null && compressedImage.isVideo())
                    )
                    val videoId: String? = config.id
                    val mediaId = compressedImage?.id
                    if (config.data?.getAllVisualMediaRemoveAudios()?.firstOrNull()?.isVideo() == true) {
                        // Stitching starts only when the first item is an unwatermarked video with
                        // a media id. It gets the local uri, the post id, the media id and "en".
                        if ((compressedImage as VideoMediaItem).isWatermarkPresent != true && mediaId != null) {
                            startStitching(
                                uri,
                                videoId!!,
                                mediaId,
                                "en",
                                null
                            )
                        }
                    }
                    onSuccess.invoke()
                }
            )
            trackShare(config.data?.postSource, eventName)
        }
    }

    // ---------------- Fetch + Share if link not cached ----------------
    fun shareOrFetchLink(
        shareTarget: CommonUtils.ShareTarget = CommonUtils.ShareTarget.OTHERS,
        eventName: String,
        skipDownload: Boolean = true,
        onSuccess: () -> Unit = {},
    ) {
        // With cachedLink set, the share happens in this call. Otherwise it waits for the
        // short-link callback. A second call made before that callback arrives starts its own
        // fetch.
        if (cachedLink != null) {
            shareWithLink(
                shareTarget = shareTarget,
                eventName = eventName,
                skipDownload = skipDownload,
                shareURL = cachedLink!!,
                onSuccess = onSuccess
            )
        } else {
            fetchShareLink { shortUrl ->
                shareWithLink(
                    shareTarget = shareTarget,
                    eventName = eventName,
                    skipDownload = skipDownload,
                    shareURL = shortUrl,
                    onSuccess = onSuccess
                )
            }
        }
    }

    /**
     * The plain post URL, with no UTM tags or shortening. copyLink uses it as the fallback.
     */
    fun buildPostLink(): String {
        val id = config?.id
        return "https://www.posts.example/post/$id"
    }

    fun copyEmbedCode() {
        SessionTracker.shareContent(config?.id!!, "post", config.data?.postSource)
        // trimIndent strips the shared leading indentation so the copied snippet starts at column
        // zero. The post id appears both in the data attribute and in the fallback anchor.
        val embedCode =
            """
            <blockquote
                  class="shuru-embed"
                  data-embed-post-id="${config.id}"
                >
                  <a href="https://posts.example/post/${config.id}"
                    >View Original Content</a
                  >
                </blockquote>
                <script
                  async
                  src="https://media.posts.example/web-widget/posts-embed.js"
                  charset="utf-8"
                ></script>
            """.trimIndent()

        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        val clip = ClipData.newPlainText("label", embedCode)
        clipboard?.setPrimaryClip(clip)
        trackShare(config.data?.postSource, "embed")

        // Same toast rule as copyLink.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Toast.makeText(
                context, context.getString(R.string.link_copied), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Logs two events per share: one with the post source and one with the action name. The action
     * name is the channel name from ShareActionHandler, or copy, or embed.
     */
    fun trackShare(postSource: String?, actionName: String) {
        EventTracker.trackEventWithData("other_post_share", postSource, false)
        EventTracker.trackEventWithData("post_share_action", actionName, false)
    }
}
