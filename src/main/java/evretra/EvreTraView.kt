/*
 * Builds the premium download screen for one post from the state of DownloadQuoteViewModel: the
 * branded and plain bitmaps, whether the post is a video, its media item and the post itself. On
 * each composition it builds two lists of PremiumShareModel entries, free and premium. Each
 * entry's lambda receives onStart, onSuccess and onFailure. With the post's id and data, an entry
 * uses shareMedia, the download helpers, createShortLink or, for premium, startEvreTra; without
 * them it saves a bitmap and shares a short link through shareToInstagramPremium. The layout
 * stacks a header over a scrolling column, and for videos a covered EvreNoCard is composed first
 * so it can store its view in captureView, which the premium preview clicks and the footer read.
 * UserPrefs.isQuotesSubscribed decides whether the lower part shows promotion and plans, or the
 * premium card with the premium actions.
 */
package evretra

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.LifecycleOwner
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.ui.composeui.quotes.DownloadQuoteScreen
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.DownloadQuoteViewModel
import com.android.zero.viewmodels.PremiumShareModel
import com.android.zero.viewmodels.QuoteViewModel
import app.evreno.UserCardView as BrandingView
import app.evreno.EvreNoCard
import app.ui.common.AppImage
import app.ui.common.TopHeader
import app.links.addUtmParams
import app.ui.quotes.captureViewBitmap
import preview.MediaPreviewFragment
import app.models.ShareChannel as ShareMedium
import app.theme.typography as appTextStyles
import app.theme.label10 as badgeText
import app.theme.label14 as bodyText
import app.theme.label12 as captionText
import app.theme.label12 as descriptionText
import app.theme.Dimens
import app.theme.label20 as headlineText
import app.theme.label12 as labelText
import app.theme.label14 as subtitleText
import app.theme.label16 as titleText
import app.helpers.showToast
import app.share.EventTracker
import app.share.ImagePickCallback
import utils.PostLinkShareCallback
import app.share.CommonUtils
import app.share.UserPrefs
import app.share.VideoDownloadCallback
import app.share.openFragment as addFragment
import app.share.createShortLink
import app.share.loadBrandedBitmapWithDefaults
import app.share.downloadVideo
import app.share.PostShareHelper.maskTitle
import app.share.requestStoragePermission
import app.share.saveImage
import app.share.PostShareHelper.shareMedia
import utils.sharePostLink
import app.share.PostShareHelper.shareThenRun
import app.share.PostShareHelper.startEvreTra

/**
 * Premium download screen for both video and image posts.
 * @param onBackPress called when the header's back button is pressed
 * @param changeScreen navigates to another download screen
 */
@Composable
fun EvreTraView(
    viewModel: DownloadQuoteViewModel,
    videoViewModel: QuoteViewModel,
    onBackPress: () -> Unit,
    changeScreen: (DownloadQuoteScreen, addressUUID: String?) -> Unit,
    lifecycleOwner: LifecycleOwner,
) {
    // Both bitmaps are read through State, so the previews recompose when the view model emits new
    // ones. The share lambdas read .value when tapped, not when composed.
    val bitmapWithImageState = viewModel.bitmapWithImage.collectAsState()
    // bitmapWithoutImage is the plain image, used by the free previews and by every isPremium =
    // false fallback. bitmapWithImage is the branded one, used by the premium previews and by the
    // isPremium = true fallback. PremiumVideoPreview receives both.
    val bitmapWithoutImageState = viewModel.bitmapWithoutImage.collectAsState()
    val isLoading = viewModel.loading.collectAsState()
    // These three values are read once per composition. The option lambdas built below capture the
    // values from the composition that created them.
    val isVideo = viewModel.isVideo.collectAsState().value
    // mediaItem is passed unchanged to shareMedia, startEvreTra and
    // MediaPreviewFragment.newInstance. In the free download action, a null item means the post
    // link is shared and no file is downloaded.
    val mediaItem = viewModel.mediaItem.collectAsState().value
    // postItem drives the choice in every action below. A non-empty mediaPostWidgetDataConfig.id
    // together with non-null data selects the post-based path. Anything else, including a null
    // postItem, selects the bitmap fallback, or nothing at all for copy link.
    val postItem = viewModel.post.collectAsState().value
    // When isVideo is true, the collected media item must be a non-null VideoMediaItem, or this
    // cast throws during composition. For images the value is null, and every orientation check
    // below falls back to 0.
    val videoMediaItem = if (isVideo) { mediaItem as VideoMediaItem }  else { null }
    // A missing orientation counts as 0, and 0 is treated as vertical. Orientation null or 0 gives
    // true; any other value, such as 1, gives false. Images always get true because videoMediaItem
    // is null for them.
    val verticalOrientationBoolean = (videoMediaItem?.orientation ?: 0) == 0
    // isQuotes is read on every composition and decides four things: the header title, whether the
    // free-download badge appears on the free card, which lower section is built, and whether
    // EvreTraFooter is shown.
    val isQuotes = UserPrefs.isQuotesSubscribed()
    // EvreNoCard fills this in, and that card is composed only for videos. Until it is set,
    // the premium video preview ignores clicks and the footer receives null.
    var captureView = remember { mutableStateOf<BrandingView?>(null) }
    // context comes from the composition. The free download action casts it to BaseActivity, while
    // the fallback share and the premium actions cast ApplicationContext.activityContext instead,
    // so both must hold the right activity type for those paths to work.
    val context = LocalContext.current
    // Resolved during composition because stringResource is composable. Each entry becomes one
    // bullet in the status pack card.
    val unlockedTextList = listOf(
        stringResource(R.string.unlimited_videos_download_with_your_name),
        stringResource(R.string.unlimited_festival_status_download_with_your_name)
    )

    // This is the shared fallback for every option whose post has no id or data. isPremium picks
    // the branded bitmap (bitmapWithImage) or the plain one (bitmapWithoutImage). A null bitmap
    // leaves uri null, yet the link is still built and handed to QuoteLinkShareCallback with it.
    // post names the share target and is null for the download actions.
    val shareToInstagram = { isPremium: Boolean, post: CommonUtils.ShareTarget? ->
        var uri: Uri? = null
        if (isPremium) {
            val bitmap = bitmapWithImageState.value
            if (bitmap != null) {
                // showToast = false keeps the image save silent, so the share that follows is the
                // only visible result. The current activity must be a BaseActivity.
                uri = (ApplicationContext.activityContext as BaseActivity).saveImage(bitmap as Bitmap, showToast = false)
            }
        } else {
            val bitmap = bitmapWithoutImageState.value
            if (bitmap != null) {
                uri = (ApplicationContext.activityContext as BaseActivity).saveImage(bitmap as Bitmap, showToast = false)
            }
        }
        val description = context.getString(R.string.download_quotes_status_desc)
        createShortLink(
            context,
            "https://app.example/quotes".addUtmParams("quotes", "nonpremium", "qc"),
            onResponse = QuoteLinkShareCallback(uri, post, description, context)
        )
    }

    // Keyed on shareToInstagram, so this wrapper never calls a lambda captured in an earlier
    // composition.
    val shareToInstagramPremium = remember(shareToInstagram) {
        { isPremium: Boolean, post: CommonUtils.ShareTarget? ->
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // On API level Q and below, the share is handed to requestStoragePermission as a
                // block, so it runs only when that helper calls the block; whether and when that
                // happens is up to the helper. Above Q no permission is requested here.
                requestStoragePermission(ApplicationContext.activityContext as BaseActivity) {
                    shareToInstagram(isPremium, post)
                }
            } else {
                shareToInstagram(isPremium, post)
            }
        }
    }

    // List order is the on-screen order of the free actions. The list is mutable so the copy-link
    // action can be appended last for videos.
    val freeOptions = mutableListOf(
        //whatsapp
        PremiumShareModel(stringResource(R.string.whatsapp), R.drawable.ic_whatsapp) { onStart, onSuccess, onFailure ->
            if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                // This branch runs only when the post has a non-empty id and non-null data.
                // onStart is always called before any share work starts here.
                onStart()
                // The data != null check on the safe-call chain in the condition lets Kotlin
                // smart-cast postItem and mediaPostWidgetDataConfig to non-null inside this
                // branch, which is why plain dots compile here. The same pattern repeats in every
                // action below.
                val postId = postItem.mediaPostWidgetDataConfig.id
                // post is the data object whose postSource, userData and maskTitle the actions
                // use. Within one composition it is the same object in every action.
                val post = postItem.mediaPostWidgetDataConfig.data
                // The title is cut by maskTitle with 60. The same post, media item and
                // remote-config thumbnail flag go to every named target; only the medium and
                // target differ.
                shareMedia(
                    context, postId, post, mediaItem, onSuccess, post.maskTitle(60), ShareMedium.WHATSAPP,
                    FirebaseRemoteConfigUtil.shareWithThumbnail(), CommonUtils.ShareTarget.WHATSAPP
                )
            } else {
                // Without post id and data, the free action falls back to sharing the unbranded
                // bitmap (isPremium = false).
                shareToInstagramPremium(false, CommonUtils.ShareTarget.WHATSAPP)
            }
        },
        //facebook
        PremiumShareModel(stringResource(R.string.facebook), R.drawable.ic_facebook_24) { onStart, onSuccess, onFailure ->
            if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                onStart()
                val postId = postItem.mediaPostWidgetDataConfig.id
                val post = postItem.mediaPostWidgetDataConfig.data
                // FACEBOOK and TWITTER both go out with ShareMedium.PREMIUM_SHARE; only the
                // WHATSAPP action passes ShareMedium.WHATSAPP.
                shareMedia(
                    context, postId, post, mediaItem, onSuccess, post.maskTitle(60), ShareMedium.PREMIUM_SHARE,
                    FirebaseRemoteConfigUtil.shareWithThumbnail(), CommonUtils.ShareTarget.FACEBOOK
                )
            } else {
                // The fallback still passes FACEBOOK as the target, so the bitmap-based share
                // carries the same target as the post-based branch.
                shareToInstagramPremium(false, CommonUtils.ShareTarget.FACEBOOK)
            }
        },
        //twitter
        PremiumShareModel(stringResource(R.string.twitter), "https://media.app.example/input/1699268615309.webp") { onStart, onSuccess, onFailure ->
            if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                onStart()
                val postId = postItem.mediaPostWidgetDataConfig.id
                val post = postItem.mediaPostWidgetDataConfig.data
                // This action differs from FACEBOOK only in its icon, a remote image address where
                // the others use a drawable id, and in its TWITTER target; the medium is
                // PREMIUM_SHARE in both.
                shareMedia(
                    context, postId, post, mediaItem, onSuccess, post.maskTitle(60), ShareMedium.PREMIUM_SHARE,
                    FirebaseRemoteConfigUtil.shareWithThumbnail(), CommonUtils.ShareTarget.TWITTER
                )
            } else {
                shareToInstagramPremium(false, CommonUtils.ShareTarget.TWITTER)
            }
        },
        //download
        PremiumShareModel(stringResource(R.string.download), R.drawable.ic_download) { onStart, onSuccess, onFailure ->
            if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                // onStart runs before the two tracking calls and before the media type is
                // examined. Every failure path below, including a missing branding or thumbnail
                // path, therefore comes after an onStart.
                onStart()
                val postId = postItem.mediaPostWidgetDataConfig.id
                val post = postItem.mediaPostWidgetDataConfig.data
                // Both events are recorded before the media type is checked, so they are logged
                // even when the download later stops for a missing branding path.
                EventTracker.trackEventWithData("post_download", post.postSource, false)
                // The share action makes the same SessionTracker.shareContent call with the "post"
                // type. Among the actions in this file, only this download action also sends the
                // post_download event through EventTracker.
                SessionTracker.shareContent(postId, "post", post.postSource)
                // With no media item, the post link is shared, and onSuccess fires as soon as
                // sharePostLink returns, without waiting for any callback.
                if (mediaItem != null) {
                    // isVideo() is checked before isImage(), so an item for which both hold is
                    // treated as a video. An item that is neither ends at onFailure without a
                    // toast.
                    if (mediaItem.isVideo()) {
                        // The cast relies on isVideo() being true only for a VideoMediaItem; when
                        // it is not, this line throws ClassCastException on the tap.
                        val videoItem = mediaItem as VideoMediaItem
                        val brandingPath = videoItem.brandingPath
                        // Videos download only from brandingPath, with originalPath passed
                        // alongside. With no branding path, the user sees a toast and onFailure
                        // ends the action.
                        if (brandingPath != null) {
                            (context as BaseActivity).downloadVideo(
                                brandingPath,
                                fallbackUrl = videoItem.originalPath,
                                callback = VideoDownloadCallback(onSuccess, context, postId, mediaItem, videoItem, post)
                            )
                        } else {
                            // This toast is the only failure message in the download action. The
                            // image and unknown-type branches call onFailure silently.
                            context.showToast(context.getString(R.string.can_not_download_video))
                            onFailure()
                        }
                    } else if (mediaItem.isImage()) {
                        // The image branch uses thumbnailPath as its source, so an image item
                        // without one cannot be downloaded and ends in onFailure.
                        val thumbnailPath = mediaItem.thumbnailPath
                        if (thumbnailPath != null) {
                            // The composition's context is cast here, not
                            // ApplicationContext.activityContext, so image downloads need this
                            // screen to be composed inside a BaseActivity; the video branch above
                            // makes the same cast.
                            val activity = context as BaseActivity
                            // Images go through loadBrandedBitmapWithDefaults with the post's user data,
                            // and completion is reported through ImagePickCallback.
                            activity.loadBrandedBitmapWithDefaults(
                                thumbnailPath,
                                activity.resources,
                                post.userData,
                                callback = ImagePickCallback(onSuccess, context)
                            )
                        } else {
                            onFailure()
                        }
                    } else {
                        onFailure()
                    }
                } else {
                    // no media attached: share the post itself
                    sharePostLink(context, postId, post)
                    onSuccess()
                }
            } else {
                // The download fallback uses the unbranded bitmap with no share target (null).
                shareToInstagramPremium(false, null)
            }
        },
        //share
        PremiumShareModel(stringResource(R.string.share), R.drawable.ic_new_share) { onStart, onSuccess, onFailure ->
            if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                onStart()
                val postId = postItem.mediaPostWidgetDataConfig.id
                val post = postItem.mediaPostWidgetDataConfig.data
                // The generic share passes 120 to maskTitle, while the named targets pass 60.
                val title = post.maskTitle(120)
                // medium is used twice: its toString() goes into the link's addUtmParams call, and
                // the enum itself goes to PostLinkShareCallback, so both receive ANDROID.
                val medium = ShareMedium.ANDROID
                // Unlike the download action, this one logs only through SessionTracker and sends
                // no EventTracker event.
                SessionTracker.shareContent(postId, "post", post.postSource)
                // The short link wraps the post page address built from postId. The remote-config
                // flag canByPassPostDeepLink goes to createShortLink as its third argument.
                // PostLinkShareCallback holds onSuccess, the title and the medium for when the
                // link comes back.
                createShortLink(
                    context,
                    ("https://www.app.example/post/" + postId).addUtmParams("post", medium.toString(), "pu"),
                    FirebaseRemoteConfigUtil.canByPassPostDeepLink(),
                    PostLinkShareCallback(onSuccess, title, context, false, post, medium)
                )
            } else {
                // Without post id and data, this action falls back to the plain bitmap with the
                // OTHERS target.
                shareToInstagramPremium(false, CommonUtils.ShareTarget.OTHERS)
            }
        }
    )

    // Same order and labels as freeOptions, but every action with post id and data goes through
    // startEvreTra, with a caption (run when it ends) and share handler built for that target.
    val premiumOptions = mutableListOf(
        //whatsapp
        PremiumShareModel(stringResource(R.string.whatsapp), R.drawable.ic_whatsapp) { onStart, onSuccess, onFailure ->
            if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                // A premium action starts only when ffmpegOccupied is not exactly true. While it
                // is true, the tap is ignored and none of onStart, onSuccess or onFailure is
                // called, so no progress state begins.
                if(CommonViewModel.ffmpegOccupied.value != true) {
                    onStart()
                    // The premium actions cast ApplicationContext.activityContext to HomeActivity,
                    // a narrower type than the BaseActivity casts on the free paths. These taps
                    // need HomeActivity to be the current activity, or the cast throws.
                    val homeActivity =
                        ApplicationContext.activityContext as HomeActivity
                    val userView = homeActivity.getUserView()
                    // startEvreTra receives the view from getUserView together with the
                    // media item, and reports back through onSuccess and onFailure.
                    startEvreTra(
                        ApplicationContext.activityContext, userView, mediaItem, WhatsAppPremiumCaption(postItem),
                        onSuccess = onSuccess,
                        onFailure = onFailure,
                        callback = ShareOutputHandler(context, postItem, CommonUtils.ShareTarget.WHATSAPP)
                    )
                }
            } else {
                // Without post id and data, the premium action falls back to sharing the branded
                // bitmap (isPremium = true).
                shareToInstagramPremium(true, CommonUtils.ShareTarget.WHATSAPP)
            }
        },
        //facebook
        PremiumShareModel(stringResource(R.string.facebook), R.drawable.ic_facebook_24) { onStart, onSuccess, onFailure ->
            if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                // Same ffmpegOccupied gate as the WHATSAPP entry. A null value counts as free,
                // because only an exact true blocks the tap.
                if(CommonViewModel.ffmpegOccupied.value != true) {
                    onStart()
                    val homeActivity =
                        ApplicationContext.activityContext as HomeActivity
                    val userView = homeActivity.getUserView()
                    // Between the premium share entries, only the caption class and the
                    // ShareOutputHandler target change. The view, media item and callbacks are the
                    // same in each.
                    startEvreTra(
                        ApplicationContext.activityContext, userView, mediaItem, FacebookPremiumCaption(postItem),
                        onSuccess = onSuccess,
                        onFailure = onFailure,
                        callback = ShareOutputHandler(context, postItem, CommonUtils.ShareTarget.FACEBOOK)
                    )
                }
            } else {
                // This is the premium fallback with the FACEBOOK target: the branded bitmap is
                // saved and linked, under the same storage-permission rule on older Android
                // versions.
                shareToInstagramPremium(true, CommonUtils.ShareTarget.FACEBOOK)
            }
        },
        //twitter
        PremiumShareModel(stringResource(R.string.twitter), "https://media.app.example/input/1699268615309.webp") { onStart, onSuccess, onFailure ->
            if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                if(CommonViewModel.ffmpegOccupied.value != true) {
                    onStart()
                    val homeActivity =
                        ApplicationContext.activityContext as HomeActivity
                    val userView = homeActivity.getUserView()
                    // TwitterPremiumCaption goes with a TWITTER handler. Like the free TWITTER
                    // entry, this entry's icon is a remote image.
                    startEvreTra(
                        ApplicationContext.activityContext, userView, mediaItem, TwitterPremiumCaption(postItem),
                        onSuccess = onSuccess,
                        onFailure = onFailure,
                        callback = ShareOutputHandler(context, postItem, CommonUtils.ShareTarget.TWITTER)
                    )
                }
            } else {
                shareToInstagramPremium(true, CommonUtils.ShareTarget.TWITTER)
            }
        },
        //download
        PremiumShareModel(stringResource(R.string.download), R.drawable.ic_download) { onStart, onSuccess, onFailure ->
            if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                if(CommonViewModel.ffmpegOccupied.value != true) {
                    onStart()
                    val homeActivity =
                        ApplicationContext.activityContext as HomeActivity
                    val userView = homeActivity.getUserView()
                    // This is the only premium entry whose callback is DownloadPremiumShare, which
                    // is referenced without being constructed. Each of the other entries builds a
                    // fresh ShareOutputHandler.
                    startEvreTra(
                        ApplicationContext.activityContext, userView, mediaItem, DownloadPremiumCaption(postItem),
                        onSuccess = onSuccess,
                        onFailure = onFailure,
                        callback = DownloadPremiumShare
                    )
                }
            } else {
                // As in the free download fallback, no share target is passed. Here, though,
                // isPremium = true picks the branded bitmap.
                shareToInstagramPremium(true, null)
            }
        },
        //share
        PremiumShareModel(stringResource(R.string.share), R.drawable.ic_new_share) { onStart, onSuccess, onFailure ->
            if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                if(CommonViewModel.ffmpegOccupied.value != true) {
                    onStart()
                    val homeActivity =
                        ApplicationContext.activityContext as HomeActivity
                    val userView = homeActivity.getUserView()
                    // ShareOutputHandler is built here without a target argument, while the other
                    // premium shares pass WHATSAPP, FACEBOOK or TWITTER. The fallback below uses
                    // OTHERS.
                    startEvreTra(
                        ApplicationContext.activityContext, userView, mediaItem, OtherPremiumCaption(postItem),
                        onSuccess = onSuccess,
                        onFailure = onFailure,
                        callback = ShareOutputHandler(context, postItem)
                    )
                }
            } else {
                shareToInstagramPremium(true, CommonUtils.ShareTarget.OTHERS)
            }
        }
    )

    // Copy link exists only for videos and is appended last to both lists. It has no fallback:
    // without post id and data the tap does nothing, not even onStart.
    if(isVideo) {
        // isVideo is read once per composition, so an image post gives five entries in each list
        // and a video post gives six, with copy link sixth in both rows.
        freeOptions.add(
            PremiumShareModel(stringResource(R.string.copy_link), R.drawable.ic_copy) { onStart, onSuccess, onFailure ->
                if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                    // The free row shows this entry to everyone. Subscribers also get a separate
                    // copy-link entry with the same body in the premium row below.
                    onStart()
                    // shareThenRun receives both callbacks and decides which one to call.
                    shareThenRun(
                        context,
                        postItem.mediaPostWidgetDataConfig.id,
                        postItem.mediaPostWidgetDataConfig.data,
                        onSuccess,
                        onFailure
                    )
                }
            }
        )
        // A new PremiumShareModel is built for premiumOptions, so the two rows never share one
        // model instance.
        premiumOptions.add(
            PremiumShareModel(stringResource(R.string.copy_link), R.drawable.ic_copy) { onStart, onSuccess, onFailure ->
                if (!postItem?.mediaPostWidgetDataConfig?.id.isNullOrEmpty() && postItem?.mediaPostWidgetDataConfig?.data != null) {
                    onStart()
                    shareThenRun(
                        context,
                        postItem.mediaPostWidgetDataConfig.id,
                        postItem.mediaPostWidgetDataConfig.data,
                        onSuccess,
                        onFailure
                    )
                }
            }
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {

        // The header column sits at zIndex 1 across the whole screen.
        Column(modifier = Modifier
            .zIndex(1f)
            .fillMaxSize()) {
            // The title switches on isQuotes between shuru_premium and buy_shuru_premium. The back
            // button calls onBackPress directly.
            TopHeader(
                title = stringResource(if (isQuotes) R.string.shuru_premium else R.string.buy_shuru_premium),
                onBackClick = onBackPress
            )
            // weight(1f) gives this Box all the height left under the header.
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)) {
                if (isVideo) {
                    // This card is composed but kept out of sight. The white scroll column below
                    // is the same size as this Box, has an opaque white background and a higher
                    // zIndex, so it covers the card. The card still goes through layout, so
                    // captureView can later be drawn into a bitmap.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .zIndex(0f)
                            .padding(top = Dimens.iconSize, bottom = Dimens.iconSize)
                            .background(Color.Green)
                    ) {
                        // EvreNoCard receives the captureView State itself, not its value, so it
                        // can store its view there. Storing it recomposes every reader of
                        // captureView.value during composition; here that is the footer call at
                        // the end of this function.
                        EvreNoCard(
                            viewModel = videoViewModel,
                            view = captureView
                        )
                    }
                }

                // matchParentSize sizes this column to the Box without taking part in the Box's
                // own measurement, so the Box's height still comes from its weight. verticalScroll
                // lets the content run past that height.
                Column(
                    modifier = Modifier
                        .matchParentSize()
                        .background(Color.White)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = Dimens.bottomPadding)
                        .zIndex(1f)
                ) {
                    // The outer Box applies cardPadding on all sides. The inner Box carries the
                    // shadow, so the shadow sits inside that margin.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.cardPadding)) {
                        // shadow with clip = true clips everything after it in the chain to the
                        // rounded corner shape: the white background, the badge and the content.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .shadow(Dimens.elevation, RoundedCornerShape(Dimens.cornerRadius), clip = true)
                                .background(Color.White)
                        ) {
                            // The free-download badge is shown only to non-subscribers.
                            if (!isQuotes) {
                                // The infinite offsets make the gradient run from the bottom-left
                                // corner to the top-right corner. Compose resolves
                                // Float.POSITIVE_INFINITY to the drawn width or height, so on a
                                // 200×40 badge the gradient goes from (0, 40) to (200, 0).
                                Row(
                                    modifier = Modifier
                                        .align(Alignment.TopStart)
                                        .background(
                                            brush = Brush.linearGradient(
                                                colors = listOf(Color(0xFFCC1742), Color(0xFFFF5400)),
                                                start = Offset(0f, Float.POSITIVE_INFINITY),
                                                end = Offset(Float.POSITIVE_INFINITY, 0f)
                                            ),
                                            shape = RoundedCornerShape(bottomEnd = Dimens.cardPadding)
                                        )
                                        .padding(vertical = Dimens.badgeVerticalPadding, horizontal = Dimens.iconSize),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = stringResource(R.string.free_downloading),
                                        modifier = Modifier,
                                        color = Color.White,
                                        fontWeight = FontWeight.SemiBold,
                                        style = appTextStyles.badgeText
                                    )
                                    // The spacer width reuses Dimens.elevation, the same value
                                    // used for the card shadow and for the bullet dot size further
                                    // down.
                                    Spacer(modifier = Modifier.width(Dimens.elevation))
                                    // ColorFilter.tint turns the download icon white, matching the
                                    // badge text over the gradient.
                                    AppImage(
                                        R.drawable.ic_download,
                                        modifier = Modifier
                                            .size(Dimens.iconSize),
                                        contentScale = ContentScale.FillWidth
                                        , colorFilter = ColorFilter.tint(Color.White)
                                    )
                                }
                            }

                            // The Box places this column at the same top-start corner as the badge
                            // and draws it afterwards, so the two overlap. Only the vertical
                            // contentPadding moves the first row down from the card's top edge.
                            Column(modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = Dimens.contentPadding)
                            ) {
                                // This row holds the labels and the free preview. CenterVertically
                                // centres the label column against the preview's height.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = Dimens.contentPadding),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Column(modifier = Modifier.weight(1f)) {
                                        Text(
                                            text = stringResource(R.string.normal_download),
                                            modifier = Modifier,
                                            color = Color.Black,
                                            fontWeight = FontWeight.SemiBold,
                                            style = appTextStyles.bodyText
                                        )
                                        Text(
                                            text = stringResource(R.string.share_using),
                                            modifier = Modifier,
                                            color = Color(0xFF5D5D5D),
                                            fontWeight = FontWeight.Medium,
                                            style = appTextStyles.captionText
                                        )
                                    }
                                    // In a Row, this unweighted Box is measured before the
                                    // weighted text column. The preview therefore takes width up
                                    // to previewMaxSize first, capped at the same size in height,
                                    // and the text gets the rest.
                                    Box(
                                        modifier = Modifier
                                            .widthIn(max = Dimens.previewMaxSize)
                                            .fillMaxWidth()
                                            .heightIn(max = Dimens.previewMaxSize)
                                    ) {
                                        // Videos get the plain bitmap, the orientation flag and a
                                        // click lambda. Images get only the bitmap, so this screen
                                        // gives the free image preview no click handler.
                                        if (isVideo) {
                                            // The click lambda is remembered with mediaItem as its
                                            // key. The same instance is reused until the item
                                            // changes, and a new item never opens the old one.
                                            FreeVideoPreview(
                                                bitmapWithoutImageState.value,
                                                verticalOrientationBoolean,
                                                remember(mediaItem) {
                                                    {
                                                        // The fragment manager is looked up at click time
                                                        // from the activity current then, which must be a
                                                        // BaseActivity.
                                                        val supportFragmentManager =
                                                            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                                                        // newInstance gets the media item, a null bitmap and
                                                        // false, while the premium previews pass a freshly
                                                        // captured bitmap and true. In both cases the
                                                        // fragment goes into android.R.id.content with the
                                                        // flags true and false.
                                                        supportFragmentManager.addFragment(
                                                            MediaPreviewFragment.newInstance(mediaItem, null, false),
                                                            android.R.id.content, true, false
                                                        )
                                                    }
                                                }
                                            )
                                        } else {
                                            FreeImagePreview(bitmapWithoutImageState.value)
                                        }
                                    }
                                }

                                Spacer(modifier = Modifier.height(Dimens.iconSize))

                                // height(IntrinsicSize.Max) makes the row as tall as its tallest
                                // action's intrinsic height. horizontalScroll lets extra actions
                                // scroll instead of shrinking. Arrangement.Center takes effect
                                // when the actions fit in the width.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .horizontalScroll(rememberScrollState())
                                        .height(IntrinsicSize.Max)
                                        .padding(horizontal = Dimens.contentPadding),
                                    horizontalArrangement = Arrangement.Center
                                ) {
                                    // map is used only to emit one PremiumShareAction per model;
                                    // the returned list is discarded.
                                    freeOptions.map {
                                        // Both rows pass the same viewModel to each
                                        // PremiumShareAction, together with that action's model.
                                        PremiumShareAction(
                                            item = it, viewModel = viewModel,
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The full-width image sets this Box's size, and Center places the label over
                    // the middle of the image.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        AppImage(
                            "https://media.app.example/input/1700710894150.webp",
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )
                        // The white background masks the image behind the label so the text stays
                        // readable over it.
                        Text(
                            text = stringResource(id = R.string.only_or),
                            modifier = Modifier
                                .background(Color.White)
                                .padding(Dimens.contentPadding),
                            color = Color(0xFF767676),
                            fontWeight = FontWeight.Bold,
                            style = appTextStyles.labelText
                        )
                    }

                    // Non-subscribers see the promotional pack and the plans here. Subscribers
                    // instead get the premium download card with premiumOptions. The free row
                    // above is shown to both.
                    if(!isQuotes) {
                        // Inside verticalScroll the height constraint is unbounded, so fillMaxSize
                        // here fills only the width. The column's height comes from its content.
                        Column(modifier = Modifier.fillMaxSize()) {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                // Both decorations set their own TopStart and TopEnd alignment, so
                                // the Box's CenterStart applies only to the text column.
                                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                                    // This decoration is declared first, so the text column
                                    // declared after it is drawn over it.
                                    AppImage(
                                        "https://media.app.example/input/1700651810536.webp",
                                        modifier = Modifier
                                            .width(Dimens.headerDecorationWidth)
                                            .align(Alignment.TopStart),
                                        contentScale = ContentScale.FillWidth
                                    )
                                    // The negative x offset pushes this decoration past the end
                                    // edge by contentPadding, and the y offset lowers it by
                                    // mediumSpacing.
                                    AppImage(
                                        "https://media.app.example/input/1700651845498.webp",
                                        modifier = Modifier
                                            .width(Dimens.decorationSize)
                                            .offset(y = Dimens.mediumSpacing, x = -Dimens.contentPadding)
                                            .align(Alignment.TopEnd),
                                        contentScale = ContentScale.FillWidth
                                    )
                                    // The text column is inset by sectionPadding on both sides,
                                    // and the description below adds decorationSize more at the
                                    // end.
                                    Column(modifier = Modifier.padding(horizontal = Dimens.sectionPadding)) {
                                        Text(
                                            text = stringResource(id = R.string.introducing_special_status_pack),
                                            modifier = Modifier.fillMaxWidth(),
                                            color = Color(0xFF003540),
                                            fontWeight = FontWeight.Bold,
                                            style = appTextStyles.titleText
                                        )

                                        // End padding equal to decorationSize keeps the text clear
                                        // of the top-end decoration, which has that same width.
                                        Text(
                                            text = stringResource(R.string.special_pack_desc),
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(end = Dimens.decorationSize),
                                            color = Color(0xFF767676),
                                            fontWeight = FontWeight.Medium,
                                            style = appTextStyles.descriptionText
                                        )
                                    }
                                }
                                Spacer(modifier = Modifier.height(Dimens.sectionPadding))
                                // This Box uses sectionPadding at the sides, while the subscriber
                                // card's preview Box uses contentPadding. border comes before
                                // shadow in the chain, so its stroke wraps the clipped layer and
                                // is drawn over the preview instead of being clipped by it.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = Dimens.sectionPadding)
                                        .border(Dimens.borderWidth, Color.White, RoundedCornerShape(Dimens.cornerRadius))
                                        .shadow(Dimens.elevation, RoundedCornerShape(Dimens.cornerRadius), clip = true)
                                ) {
                                    // Videos show both bitmaps with the orientation flag and a
                                    // click that opens the captured preview. Images show only the
                                    // branded bitmap, with no click.
                                    if (isVideo) {
                                        // Unlike the free preview's click, this trailing click
                                        // lambda is not remembered, so a new instance is made on
                                        // every composition.
                                        PremiumVideoPreview(
                                            bitmapWithoutImageState.value,
                                            bitmapWithImageState.value,
                                            verticalOrientationBoolean
                                        ) {
                                            // The premium video preview acts only once captureView
                                            // is set. The branding view is drawn into a bitmap at
                                            // tap time, so the bitmap reflects the card as it is
                                            // then. That bitmap goes to MediaPreviewFragment with
                                            // true.
                                            if (captureView.value != null) {
                                                // captureViewBitmap runs on every tap, so each
                                                // preview opens with a fresh capture of the card,
                                                // never one cached from an earlier tap.
                                                val bitmap = captureViewBitmap(context, captureView.value as View)
                                                val supportFragmentManager =
                                                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                                                supportFragmentManager.addFragment(
                                                    MediaPreviewFragment.newInstance(mediaItem, bitmap, true),
                                                    android.R.id.content, true, false
                                                )
                                            }
                                        }
                                    } else {
                                        PremiumImagePreview(bitmapWithImageState.value)
                                    }
                                }
                                Spacer(modifier = Modifier.height(Dimens.sectionPadding))
                            }
                            Spacer(modifier = Modifier.height(Dimens.mediumSpacing))
                            // PremiumPlansSection appears three times in this column, each reading
                            // the same viewModel.
                            PremiumPlansSection(viewModel = viewModel)
                            Spacer(modifier = Modifier.height(Dimens.cardPadding))

                            // The two side decorations are declared after the column, so the Box
                            // draws them on top of it at the top corners, each shifted down by its
                            // own offset.
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    AppImage(
                                        "https://media.app.example/input/1700637945928.webp",
                                        modifier = Modifier.fillMaxWidth(),
                                        contentScale = ContentScale.FillWidth
                                    )
                                    // background comes before padding in the chain, so the tinted
                                    // area also covers the contentPadding around the texts and
                                    // image.
                                    Column(
                                        modifier = Modifier
                                            .background(Color(0xFFE0F8E9))
                                            .padding(Dimens.contentPadding)
                                    ) {
                                        // The three headline lines are separate Text calls with
                                        // the same style, so each string starts on its own centred
                                        // line.
                                        Text(
                                            text = stringResource(R.string.our_videos),
                                            modifier = Modifier.fillMaxWidth(),
                                            color = Color(0xFF003540),
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.Center,
                                            style = appTextStyles.headlineText
                                        )
                                        Text(
                                            text = stringResource(R.string.your_name),
                                            modifier = Modifier.fillMaxWidth(),
                                            color = Color(0xFF003540),
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.Center,
                                            style = appTextStyles.headlineText
                                        )
                                        Text(
                                            text = stringResource(R.string.your_name_will_grow),
                                            modifier = Modifier.fillMaxWidth(),
                                            color = Color(0xFF003540),
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.Center,
                                            style = appTextStyles.headlineText
                                        )
                                        AppImage(
                                            "https://media.app.example/input/1700634669767.webp",
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(Dimens.contentPadding),
                                            contentScale = ContentScale.FillWidth
                                        )
                                    }
                                }
                                // The decoration is aligned TopStart and then moved down by
                                // decorationSize through offset. offset changes only where the
                                // image is placed, not the size the Box measures.
                                AppImage(
                                    "https://media.app.example/input/1700638365697.webp",
                                    modifier = Modifier
                                        .width(Dimens.sideDecorationWidth)
                                        .align(Alignment.TopStart)
                                        .offset(y = Dimens.decorationSize),
                                    contentScale = ContentScale.FillWidth
                                )
                                // The end decoration moves down by endDecorationOffset instead, so
                                // the two sides can sit at different heights.
                                AppImage(
                                    "https://media.app.example/input/1700638227412.webp",
                                    modifier = Modifier
                                        .width(Dimens.sideDecorationWidth)
                                        .align(Alignment.TopEnd)
                                        .offset(y = Dimens.endDecorationOffset),
                                    contentScale = ContentScale.FillWidth
                                )
                            }

                            // stepSpacing pads all four sides of this block, and each image inside
                            // adds its own contentPadding.
                            Column(modifier = Modifier.padding(Dimens.stepSpacing)) {
                                AppImage(
                                    "https://media.app.example/input/1700559527316.webp",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(Dimens.contentPadding),
                                    contentScale = ContentScale.FillWidth
                                )
                                Spacer(modifier = Modifier.height(Dimens.largeSpacing))
                                // The festival text sits between two full-width images, with
                                // largeSpacing above it and smallSpacing below.
                                Text(
                                    text = stringResource(R.string.daily_free_festival_status),
                                    modifier = Modifier.fillMaxWidth(),
                                    color = Color(0xFF003540),
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center,
                                    style = appTextStyles.subtitleText
                                )
                                Spacer(modifier = Modifier.height(Dimens.smallSpacing))
                                AppImage(
                                    "https://media.app.example/input/1700559632901.webp",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(Dimens.contentPadding),
                                    contentScale = ContentScale.FillWidth
                                )
                            }

                            // This is the second of the three plan sections, placed after the
                            // festival block.
                            PremiumPlansSection(viewModel = viewModel)
                            Spacer(modifier = Modifier.height(Dimens.mediumSpacing))

                            // The how-to section shows only when remote config does not allow
                            // opening the premium page. The flag is read on each composition.
                            if (!FirebaseRemoteConfigUtil.canOpenPremiumPage()) {
                                // The Box's Center alignment centres the how-to column. The two
                                // corner images further down override it with their own alignment.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(Color(0xFFE0F8E9)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The two padding calls add up: contentPadding on every side,
                                    // then another howToTopPadding at the top only.
                                    Column(
                                        modifier = Modifier
                                            .padding(Dimens.contentPadding)
                                            .padding(top = Dimens.howToTopPadding)
                                    ) {
                                        Text(
                                            text = "How to download Premium Videos?",
                                            modifier = Modifier.fillMaxWidth(),
                                            color = Color(0xFF0B2507),
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.Center,
                                            style = appTextStyles.titleText
                                        )
                                        Spacer(modifier = Modifier.height(Dimens.smallSpacing))
                                        // clip comes before background, so the step card's
                                        // background has rounded corners. Color(0x70FFFFFF) is an
                                        // ARGB value with partial alpha, so the section's tint
                                        // shows through.
                                        Column(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(Dimens.cardPadding))
                                                .background(Color(0x70FFFFFF))
                                                .padding(horizontal = Dimens.iconSize, vertical = Dimens.sectionPadding)
                                        ) {
                                            Text(
                                                text = "1. Click on the download button",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = Color(0xFF0B2507),
                                                fontWeight = FontWeight.SemiBold,
                                                textAlign = TextAlign.Center,
                                                style = appTextStyles.bodyText
                                            )
                                            AppImage(
                                                "https://media.app.example/input/1700560862977.webp",
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(Dimens.contentPadding),
                                                contentScale = ContentScale.FillWidth
                                            )
                                        }
                                        Spacer(modifier = Modifier.height(Dimens.stepSpacing))
                                        // The second step card repeats the first card's clip,
                                        // background and padding, and adds a spacer and a closing
                                        // line after its image.
                                        Column(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(Dimens.cardPadding))
                                                .background(Color(0x70FFFFFF))
                                                .padding(horizontal = Dimens.iconSize, vertical = Dimens.sectionPadding)
                                        ) {
                                            Text(
                                                text = "2. Go to gallery and share with your friends",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = Color(0xFF0B2507),
                                                fontWeight = FontWeight.SemiBold,
                                                textAlign = TextAlign.Center,
                                                style = appTextStyles.bodyText
                                            )
                                            AppImage(
                                                "https://media.app.example/input/1700561304755.webp",
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(Dimens.contentPadding),
                                                contentScale = ContentScale.FillWidth
                                            )
                                            Spacer(modifier = Modifier.height(Dimens.cornerRadius))
                                            Text(
                                                text = "Share our Videos on your Facebook, Whatsapp, Twitter with your name on them",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = Color(0xFF0B2507),
                                                fontWeight = FontWeight.SemiBold,
                                                textAlign = TextAlign.Center,
                                                style = appTextStyles.bodyText
                                            )
                                        }
                                    }
                                    // Both corner images are declared after the column, so they
                                    // are drawn over the how-to content, aligned to the Box's top
                                    // corners and each cornerDecorationWidth wide.
                                    AppImage(
                                        "https://media.app.example/input/1700639033889.webp",
                                        modifier = Modifier
                                            .width(Dimens.cornerDecorationWidth)
                                            .align(Alignment.TopStart),
                                        contentScale = ContentScale.FillWidth
                                    )
                                    AppImage(
                                        "https://media.app.example/input/1700639106907.webp",
                                        modifier = Modifier
                                            .width(Dimens.cornerDecorationWidth)
                                            .align(Alignment.TopEnd),
                                        contentScale = ContentScale.FillWidth
                                    )
                                }
                            }

                            // The outer column only centres the pack card and adds
                            // packVerticalPadding above and below it.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = Dimens.contentPadding, vertical = Dimens.packVerticalPadding),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // widthIn(max = 300.dp) before fillMaxWidth means the card fills
                                // the width up to 300dp. On wider screens the parent's
                                // CenterHorizontally centres it.
                                Column(
                                    modifier = Modifier
                                        .widthIn(max = 300.dp)
                                        .fillMaxWidth()
                                        .clip(RoundedCornerShape(Dimens.iconSize))
                                        .background(
                                            brush = Brush.linearGradient(
                                                colors = listOf(Color(0xFF114000), Color(0xFF219535)),
                                                start = Offset(0f, Float.POSITIVE_INFINITY),
                                                end = Offset(Float.POSITIVE_INFINITY, 0f)
                                            )
                                        )
                                        .padding(horizontal = Dimens.sectionPadding, vertical = Dimens.sectionPadding)
                                ) {
                                    Text(
                                        text = stringResource(id = R.string.items_in_status_pack),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = Color.White,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center,
                                        style = appTextStyles.titleText
                                    )
                                    unlockedTextList.forEach {
                                        // Each bullet row is indented 6dp from the start and
                                        // spaced 4dp from the one above.
                                        Row(modifier = Modifier.padding(start = 6.dp, top = 4.dp)) {
                                            // The 8dp top padding moves the dot down from the
                                            // row's top. The dot's diameter is
                                            // Dimens.elevation.
                                            Box(modifier = Modifier
                                                .padding(end = Dimens.cornerRadius, top = 8.dp)
                                                .size(Dimens.elevation)
                                                .background(color = Color.White, shape = CircleShape))
                                            Text(text = it,
                                                color = Color.White,
                                                fontWeight = FontWeight.Normal,
                                                style = appTextStyles.bodyText
                                            )
                                        }
                                    }
                                }
                            }
                            // smallSpacing separates the pack card from the third plan section,
                            // which is the last item in the non-subscriber column.
                            Spacer(modifier = Modifier.height(Dimens.smallSpacing))
                            PremiumPlansSection(viewModel = viewModel)
                        }
                    } else {
                        // The subscriber card has the same cardPadding, shadow and white
                        // background as the free card above, but holds the premium previews and
                        // premiumOptions.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimens.cardPadding)) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .shadow(Dimens.elevation, RoundedCornerShape(Dimens.cornerRadius), clip = true)
                                    .background(Color.White)
                            ) {
                                if (!isQuotes) {
                                    Row(
                                        modifier = Modifier
                                            .align(Alignment.TopStart)
                                            .background(
                                                brush = Brush.linearGradient(
                                                    colors = listOf(Color(0xFFCC1742), Color(0xFFFF5400)),
                                                    start = Offset(0f, Float.POSITIVE_INFINITY),
                                                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                                                ),
                                                shape = RoundedCornerShape(bottomEnd = Dimens.cardPadding)
                                            )
                                            .padding(vertical = Dimens.badgeVerticalPadding, horizontal = Dimens.iconSize),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = stringResource(R.string.free_downloading),
                                            modifier = Modifier,
                                            color = Color.White,
                                            fontWeight = FontWeight.SemiBold,
                                            style = appTextStyles.badgeText
                                        )
                                        Spacer(modifier = Modifier.width(Dimens.elevation))
                                        AppImage(
                                            R.drawable.ic_download,
                                            modifier = Modifier
                                                .size(Dimens.iconSize),
                                            contentScale = ContentScale.FillWidth
                                            , colorFilter = ColorFilter.tint(Color.White)
                                        )
                                    }
                                }

                                Column(modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = Dimens.contentPadding)
                                ) {
                                    // This row holds only the weighted text column. Unlike the
                                    // free card, the preview is not beside the labels but in its
                                    // own Box below.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = Dimens.contentPadding),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Column(modifier = Modifier.weight(1f)) {
                                            Text(
                                                text = stringResource(R.string.premium_download),
                                                modifier = Modifier,
                                                color = Color.Black,
                                                fontWeight = FontWeight.SemiBold,
                                                style = appTextStyles.bodyText
                                            )
                                            Text(
                                                text = stringResource(R.string.share_using),
                                                modifier = Modifier,
                                                color = Color(0xFF5D5D5D),
                                                fontWeight = FontWeight.Medium,
                                                style = appTextStyles.captionText
                                            )
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(Dimens.cornerRadius))
                                    // contentPadding at the sides lines this preview up with this
                                    // card's labels and actions, which use the same padding.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = Dimens.contentPadding)
                                            .border(Dimens.borderWidth, Color.White, RoundedCornerShape(Dimens.cornerRadius))
                                            .shadow(Dimens.elevation, RoundedCornerShape(Dimens.cornerRadius), clip = true)
                                    ) {
                                        if (isVideo) {
                                            PremiumVideoPreview(
                                                bitmapWithoutImageState.value,
                                                bitmapWithImageState.value,
                                                verticalOrientationBoolean
                                            ) {
                                                // Same click rule as the non-subscriber premium
                                                // preview: it acts only once captureView is set.
                                                if (captureView.value != null) {
                                                    val bitmap = captureViewBitmap(context, captureView.value as View)
                                                    val supportFragmentManager =
                                                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                                                    supportFragmentManager.addFragment(
                                                        MediaPreviewFragment.newInstance(mediaItem, bitmap, true),
                                                        android.R.id.content, true, false
                                                    )
                                                }
                                            }
                                        } else {
                                            PremiumImagePreview(bitmapWithImageState.value)
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(Dimens.sectionPadding))
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .horizontalScroll(rememberScrollState())
                                            .height(IntrinsicSize.Max)
                                            .padding(horizontal = Dimens.contentPadding),
                                        horizontalArrangement = Arrangement.Center
                                    ) {
                                        // Subscribers act through premiumOptions here, including
                                        // copy link for videos.
                                        premiumOptions.map {
                                            PremiumShareAction(
                                                item = it, viewModel = viewModel,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The footer exists only for non-subscribers. It gets captureView.value as of this
                // composition, which is null until the branding card sets it.
                if (!isQuotes) {
                    // changeScreen is handed through unchanged; this composable never calls it
                    // itself.
                    EvreTraFooter(viewModel, captureView.value, changeScreen)
                }
            }
        }
    }
}
