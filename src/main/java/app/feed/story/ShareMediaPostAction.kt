/*
 * Downloads the referenced media item for sharing. When the download callback reports a video, it
 * builds a UTM-tagged post link, shortens it and shares text with the file. Every callback hides
 * firstView and shows secondView, but only the video case tracks and shares. The media item is
 * read through a Ref, so each read sees the element held at that moment rather than at
 * construction. When a file URI and both ids exist, an unwatermarked video also starts stitching.
 */
package app.feed.story

import android.view.View
import app.links.addUtmParams
import app.models.ShareChannel
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.createShortLink
import app.share.downloadMediaForShare
import app.share.hideView
import app.share.makeVisible
import app.share.startStitching
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.presentation.views.StoryInfoView
import kotlin.jvm.internal.Ref

internal class ShareMediaPostAction(
    private val storyInfoView: StoryInfoView,
    private val mediaItemRef: Ref.ObjectRef<MediaItem>,
    private val isLoggedInShare: Boolean,
    private val firstView: View,
    private val secondView: View,
    private val sourceData: ShareChannel,
    private val shareSource: String,
    private val isVideoMode: Boolean,
) : () -> Unit {
    override fun invoke() {
        val context = storyInfoView.context
        // The user data passed along may be null when the post data is absent.
        downloadMediaForShare(
            context = context,
            mediaItem = mediaItemRef.element,
            user = storyInfoView.widgetConfig.mediaPostWidgetDataConfig.data?.userData,
            block = { uriPair, isVideo ->
                firstView.hideView()
                secondView.makeVisible()
                if (isVideo) {
                    // Post data is read again inside the callback, so it reflects the widget
                    // config when the download completes.
                    val postData = storyInfoView.widgetConfig.mediaPostWidgetDataConfig.data
                    val shareableText = postData?.getShareableText()
                    val fileUriModel = uriPair.first
                    // Tracking happens before the short link is requested, so it is recorded even
                    // if no share follows.
                    storyInfoView.trackShareAction(
                        postData?.postSource,
                        sourceData
                    )
                    // The link is the post base URL plus the widget id, tagged with "post", the
                    // channel's string form and "siv".
                    val utmModelShareLink = ("https://www.app.example/post/" + storyInfoView.widgetConfig.mediaPostWidgetDataConfig.id).addUtmParams(
                        "post",
                        sourceData.toString(),
                        "siv",
                    )
                    // The flag is read once and used by whichever createShortLink branch runs
                    // below.
                    val shortLinkFlag = FirebaseRemoteConfigUtil.canByPassPostDeepLink()
                    // With a file URI, the short link is shared along with the file. Otherwise the
                    // elvis branch shares the same body with a null media URI. Both bodies are
                    // "$shareSource\n\n$shareableText $shortLink", so "Look", "Hi" and "s" give
                    // "Look\n\nHi s".
                    fileUriModel?.let { model ->
                        createShortLink(
                            context = context,
                            linkUrl = utmModelShareLink,
                            canByPassDeepLink = shortLinkFlag,
                            onResponse = { shortLink ->
                                storyInfoView.context?.let { shareContext ->
                                    shareWithArguments(
                                        context = shareContext,
                                        shareArguments = ShareArguments(
                                            body = "$shareSource\n\n$shareableText $shortLink",
                                            mediaUri = model,
                                            isWhatsapp = isVideoMode,
                                            isVideo = false,
                                            isImage = true,
                                        ),
                                    )
                                }
                            },
                        )
                        // Stitching is started right after the short link request and not in its
                        // onResponse, so it does not wait for the link.
                        val postId = storyInfoView.widgetConfig.mediaPostWidgetDataConfig.id
                        // Both the post id and the media id must be non-empty, and the !!
                        // operators below depend on this check.
                        if (postId.isNullOrEmpty().not() &&
                            mediaItemRef.element?.id.isNullOrEmpty().not()
                        ) {
                            // A video item is cast to VideoMediaItem, and a null
                            // isWatermarkPresent counts as no watermark.
                            val currentMediaItem = mediaItemRef.element
                            // Videos without a watermark get the post band stitched in
                            if (currentMediaItem?.isVideo() == true &&
                                (currentMediaItem as VideoMediaItem).isWatermarkPresent != true
                            ) {
                                // The content language falls back to "en" when the post data or
                                // its language is missing, and shareCount may be null.
                                startStitching(
                                    videoUri = model,
                                    postId = storyInfoView.widgetConfig
                                        .mediaPostWidgetDataConfig.id!!,
                                    mediaId = currentMediaItem.id!!,
                                    contentLang = storyInfoView.widgetConfig.mediaPostWidgetDataConfig
                                        .data?.contentLang ?: "en",
                                    shareCount = storyInfoView.widgetConfig.
                                    mediaPostWidgetDataConfig.data?.shareCount
                                )
                            }
                        }
                    } ?: createShortLink(
                        context = context,
                        linkUrl = utmModelShareLink,
                        canByPassDeepLink = shortLinkFlag,
                        onResponse = { shortLink ->
                            storyInfoView.context?.let { shareContext ->
                                shareWithArguments(
                                    context = shareContext,
                                    shareArguments = ShareArguments(
                                        body = "$shareSource\n\n$shareableText $shortLink",
                                        mediaUri = null,
                                        isWhatsapp = isVideoMode,
                                        isVideo = false,
                                        isImage = true,
                                    ),
                                )
                            }
                        })
                }
            },
        )
    }
}
