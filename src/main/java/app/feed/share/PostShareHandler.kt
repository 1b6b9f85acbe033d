/*
 * Handles sharing, downloading and reading for one vertical media post described by its config.
 * share() records analytics, asks createShortLink for a UTM-tagged post link and hands the result
 * to a callback object. That callback is WhatsAppShareAction for link-only sharing, or
 * ShareTitleAction for title-plus-text sharing, which may continue through ShareUriAction. The
 * download sheet reports back through downloadAndShareListener, which starts the media download.
 * Apart from reShare, which checks the type first, each sheet or dialog casts
 * ApplicationContext.activityContext, so a call made while another activity type is current throws
 * ClassCastException.
 */
package app.feed.share

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy

import app.base.BaseActivity
import bottomsheet.AppBottomSheetFragment
import bottomsheet.SheetType
import app.helpers.showToast
import app.home2.PollShareContent
import app.links.addUtmParams
import app.models.ShareChannel
import app.share.downloadPostMedia
import app.share.EventTracker
import app.share.createShortLink
import app.share.makeVisible

import com.android.zero.HomeActivity
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig

/**
 * The action objects it creates read context and config back through their owner reference, for
 * sharing, toasts and the post's text and media.
 */
class PostShareHandler(val context: Context, val config: VerMediaPostWidgetViewConfig) : ShareListener {
    override fun share(shareType: ShareChannel) {
        var isWhatsApp = false
        // Five channels count as WhatsApp, including QUICK_SHARE; the flag only selects the share
        // target and the isWhatsapp argument in the action objects.
        if (shareType == ShareChannel.WHATSAPP || shareType == ShareChannel.SHORTS_WHATSAPP || shareType == ShareChannel.FEED_CARD_V2_WHATSAPP || shareType == ShareChannel.QUICK_SHARE || shareType == ShareChannel.LOCATION_SHARE_WHATSAPP) {
            isWhatsApp = true
        }
        // The post id must be non-null: a null id throws NullPointerException before any event is
        // tracked or any link is requested.
        SessionTracker.shareContent(
            id = config.mediaPostWidgetDataConfig.id!!, type = "post", postSource = config.mediaPostWidgetDataConfig.data?.postSource, campaignId = config.mediaPostWidgetDataConfig.getCampaignId()
        )

        EventTracker.trackEventWithData("other_post_share", config.mediaPostWidgetDataConfig.data?.postSource, false)
        EventTracker.trackEventWithData("post_share_action", shareType.toString(), false)

        // Share only the link, or the title and text along with the link
        if (FirebaseRemoteConfigUtil.isShareOnlyLink()) {
            // The URL is the post page tagged with UTM values (post, channel name, siv, campaign
            // id), and WhatsAppShareAction sends the returned link as the whole message body.
            createShortLink(
                context = context,
                linkUrl = "https://www.app.example/post/${config.mediaPostWidgetDataConfig.id}".addUtmParams(
                    "post",
                    shareType.toString(),
                    "siv",
                    config.mediaPostWidgetDataConfig.getCampaignId()
                ),
                canByPassDeepLink = FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
                onResponse = WhatsAppShareAction(
                    isWhatsApp,  this
                )
            )

        } else {
            var title = config.title.trim()
            // The title is trimmed first and then cut, so a 150-character title keeps its first
            // 120 characters and a 120-character title is unchanged.
            if (title.length > 120) {
                title = title.substring(0, 120)
            }
            // This is the same tagged URL as the link-only path; only the callback differs, and
            // ShareTitleAction places the title and shareable text around the returned link.
            createShortLink(
                context = context,
                linkUrl = "https://www.app.example/post/${config.mediaPostWidgetDataConfig.id}".addUtmParams(
                    "post",
                    shareType.toString(),
                    "siv",
                    config.mediaPostWidgetDataConfig.getCampaignId(),
                ),
                canByPassDeepLink = FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
                onResponse = ShareTitleAction(
                    title,
                    this, isWhatsApp
                )
            )

            // This takes the first visual media item with audio removed; plain let is used rather
            // than ?.let, so a null result still enters the block and simply fails the
            // VideoMediaItem check.
            config.mediaPostWidgetDataConfig.data?.getAllVisualMediaRemoveAudios()?.firstOrNull()
                .let { previewPost ->
                    var shouldStitchPreviewPostVideoForShare = false
                    if (previewPost is VideoMediaItem) {
                        // Elvis binds tighter than <, so this reads (shareCountForStitching ?: 0)
                        // < shareCount: with a threshold of 5, a post with 7 shares passes and one
                        // with 5 does not. It also needs stitchOnEachShare true,
                        // isWatermarkPresent exactly false (null fails) and a duration no greater
                        // than maxVideoDurationToProcess, which becomes 0 when the config is
                        // missing.
                        shouldStitchPreviewPostVideoForShare =
                            FirebaseRemoteConfigUtil.clientMediaStitchConfig?.shareCountForStitching
                                ?: 0 < (config.mediaPostWidgetDataConfig.data?.shareCount ?: 0)
                                && FirebaseRemoteConfigUtil.clientMediaStitchConfig?.stitchOnEachShare ?: false
                                && (previewPost.isWatermarkPresent == false
                                && previewPost.duration.toInt() <= (FirebaseRemoteConfigUtil.clientMediaStitchConfig?.maxVideoDurationToProcess
                                    ?: 0))
                    }
                    if (shouldStitchPreviewPostVideoForShare) {
                        val activity = (ApplicationContext.activityContext as BaseActivity)
                        val previewPost =
                            config.mediaPostWidgetDataConfig.data?.getAllVisualMediaRemoveAudios()?.firstOrNull()
                        // Only the title-and-text path can start this download, and it passes the
                        // post id and title; the watermark download in ShareTitleAction passes
                        // neither.
                        downloadPostMedia(activity, previewPost, false, config.mediaPostWidgetDataConfig.id, config.title, false)
                    }
                }

        }
    }

   /**
    * It is handed to the download sheet in showDownloadSheet. When dismiss is called, the share is
    * recorded without a campaign id and the first visual media item is downloaded.
    */
   val downloadAndShareListener = object : ShareDismissCallback {
        override fun dismiss() {
                SessionTracker.shareContent(
                    id = config.mediaPostWidgetDataConfig.id!!,
                    type = "post",
                    postSource = config.mediaPostWidgetDataConfig.data?.postSource,
                )
                val previewPost =
                    config.mediaPostWidgetDataConfig.data?.getAllVisualMediaRemoveAudios()?.firstOrNull()
            // With no visual media, no toast shows and nothing is downloaded, but the share has
            // already been recorded above.
            previewPost?.let {
                context.showToast(it.let { "Downloading started..." })
                val activity = (ApplicationContext.activityContext as BaseActivity)
                downloadPostMedia(
                    activity, it,
                    true,
                    config.mediaPostWidgetDataConfig.id,
                    config.title
                )
            }

        }
    }

    /**
     * The sheet receives the post config and downloadAndShareListener, so the download starts only
     * when that listener's dismiss is called.
     */
    fun showDownloadSheet() {
        val activity = (ApplicationContext.activityContext as BaseActivity)
        val fragmentManager = activity.supportFragmentManager
        val mediaPostConfig = config.mediaPostWidgetDataConfig
        val bottomSheet = AppBottomSheetFragment()
        bottomSheet.sheetType = SheetType.SHARE_DOWNLOAD_SHEET
        bottomSheet.shareDismissCallback = downloadAndShareListener
        bottomSheet.mediaPostConfig = mediaPostConfig
        bottomSheet.show(fragmentManager, "downloadShareSheet")
    }

    fun showReadableText(readableTextData: String) {
        EventTracker.trackEvent("readable_mode_open", false)
        val activity = (ApplicationContext.activityContext as BaseActivity)
        val fragmentManager = activity.supportFragmentManager
        // The text is passed as the sheet's subtitle; onTitleClick sends card titles through this
        // method.
        val bottomSheet = AppBottomSheetFragment.newInstance(
            SheetType.SHOW_TEXT,
            subtitle = readableTextData
        )
        bottomSheet.show(fragmentManager, "AppBottomSheet")
    }

    /** Opens the home screen's reshare dialog for this post. */
    fun reShare() {
        // When the current activity is not HomeActivity, the call is ignored without any message.
        if (ApplicationContext.activityContext is HomeActivity) {
            (ApplicationContext.activityContext as HomeActivity).showReshareDialog(config.mediaPostWidgetDataConfig)
        }
    }

    /** A tap on a card's (reshared) title shows the whole text in the readable sheet. */
    fun onTitleClick(title: String) {
        showReadableText(title)
    }

    /**
     * It logs the same two share events as share(), with POLL_SHARE as the channel, then overlays
     * a Compose poll share view on the home screen; this method creates no short link.
     */
    fun showPollShareSheet(){

        val mediaPostConfig = config.mediaPostWidgetDataConfig

        EventTracker.trackEventWithData("other_post_share", config.mediaPostWidgetDataConfig.data?.postSource, false)
        EventTracker.trackEventWithData("post_share_action", ShareChannel.POLL_SHARE.toString(), false)

        // The poll view is placed in HomeActivity's binding, so the current activity must be
        // HomeActivity; any other type throws ClassCastException.
        val activity = (ApplicationContext.activityContext as HomeActivity)
        val parentPost = mediaPostConfig.data?.parentPost
        // For a reshared post, the poll data comes from the parent post; otherwise it comes from
        // this post's own data.
        val postData = parentPost?.data ?: mediaPostConfig.data
        val isPollResult =
            mutableStateOf(true)
        // isPollResult starts true and is passed as observable Compose state. This timestamp is
        // taken once when the view opens, outside setContent, so recomposition does not renew it.
        val untiledDurationMillis = System.currentTimeMillis()
        activity.binding.apply {
            divider.makeVisible() // the home layout's transparentView
            composeView.makeVisible()
            composeView.apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, not
                // when the view is detached from its window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    PollShareContent(
                        isPollResult, postData, untiledDurationMillis, activity, mediaPostConfig
                    )
                }
            }
        }
    }

}
