/*
 * Builds the full-screen quote screen: a quote preview hosted as an Android view, a template
 * shuffle button, a swipe-up hint, and a bottom panel of share, download, edit-profile and, for
 * image quotes, promotion buttons. State comes from QuoteViewModel flows collected as Compose
 * state, plus local flags that show a spinner and block repeat taps while an action runs. Each
 * button goes through lambdas built at the top: a login gate, a storage-permission gate on Android
 * 10 and below, then a coroutine launched in the composition's scope. Video items take the
 * processVideo path, which sets a shared ffmpeg busy flag before downloading or opening the plans
 * page.
 */
package app.ui.quotes

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import app.base.BaseActivity
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.getNextQuoteTemplate
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.QuoteViewModel
import app.ui.common.ShuruPrimaryButton
import app.helpers.reportException as logException
import app.helpers.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.profile.EditProfileFragment
import app.quote.ui.DownloadQuoteFragment
import app.theme.body
import app.theme.caption
import app.theme.dimensions
import app.theme.label
import app.share.EventTracker
import app.share.TransitionType as AnimationType
import utils.FragmentUtil
import app.share.requestStoragePermission
import app.share.CommonUtils
import app.share.setFfmpegOccupied
import utils.isNetworkAvailable
import java.io.File

/**
 * Renders the quote editor for the item held by viewModel. It recollects its flows on each
 * recomposition, so every lambda below reads the latest item, guest status and id.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuoteCard(viewModel: QuoteViewModel) {

    val context = LocalContext.current
    val isGuestUser = viewModel.isGuestUser.collectAsState()
    val mediaItem = viewModel.mediaItem.collectAsState()
    val isVideo = mediaItem.value?.isVideo() ?: false
    // Guests are never treated as premium; for signed-in users the value follows the viewModel's
    // isPremium flow.
    val isPremium = if (isGuestUser.value) false else viewModel.isPremium.collectAsState().value
    val post = viewModel.post.collectAsState().value
    val id = viewModel.id.collectAsState().value
    val coroutineScope = rememberCoroutineScope()
    // Set by QuoteCardFactory from the AndroidView factory and null until then. The share, download
    // and promote handlers read it.
    val quoteView = remember { mutableStateOf<QuoteCardAV?>(null) }
    // isDownloading, isSharing and isProcessing each guard one button: while true, that button
    // ignores clicks and shows a spinner in place of its label. They are handed to the action
    // objects, which set them.
    var isDownloading = remember { mutableStateOf(false) }
    var isSharing = remember { mutableStateOf(false) }
    var isProcessing = remember { mutableStateOf(false) }
    // Falls back to false when the remote quotes config or its flag is missing, so sharing then
    // never waits for login.
    val showSharingOnLogin =
        (FirebaseRemoteConfigUtil.getQuotesConfig()?.loginBeforeShare) ?: false

    // Reads templateId at click time, not at composition, so repeated taps step through templates
    // one after another.
    val onNextTemplate: () -> Unit = {
        val nextQuoteTemplate = getNextQuoteTemplate(viewModel.templateId.value)
        viewModel.setTemplate(nextQuoteTemplate)
    }
    // This is null when post is null. It is only handed to DownloadQuoteFragment in the video flow.
    val config = post?.let { VerMediaPostWidgetViewConfig(it) }

    // Each call launches a separate coroutine in the scope from rememberCoroutineScope, so a
    // download still running is cancelled when QuoteCard leaves the composition.
    val shareAction: (View, Boolean, CommonUtils.ShareTarget?) -> Unit = { view, isPremiumUser, callback ->
        coroutineScope.launch {
            downloadQuoteCoroutine(isPremiumUser, viewModel, view, context, id, callback)
        }
    }
    // Up to Android 10 the storage permission has to be granted before saving media
    val shareWithPermission: (View, Boolean, CommonUtils.ShareTarget?) -> Unit = remember(shareAction) {
        { view: View, isPremiumUser: Boolean, callback: CommonUtils.ShareTarget? ->
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // On these versions the share runs only from inside the callback given to
                // requestStoragePermission, not directly.
                requestStoragePermission(ApplicationContext.activityContext as BaseActivity) {
                    shareAction(view, isPremiumUser, callback)
                }
            } else {
                shareAction(view, isPremiumUser, callback)
            }
        }
    }

    // Only the view is used; the Boolean and share target passed in are discarded, so promotion
    // behaves the same for guests and signed-in users.
    val promoteAction: (View, Boolean, CommonUtils.ShareTarget?) -> Unit = { view, _, _ ->
        coroutineScope.launch {
            PromotionAfterPermission(viewModel, view, isGuestUser, context, coroutineScope, isProcessing).run()
        }
    }
    // Same version gate as shareWithPermission, wrapped around promotion instead of sharing.
    val promoteWithPermission: (View, Boolean, CommonUtils.ShareTarget?) -> Unit = remember(promoteAction) {
        { view: View, isPremiumUser: Boolean, callback: CommonUtils.ShareTarget? ->
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                requestStoragePermission(ApplicationContext.activityContext as BaseActivity) {
                    promoteAction(view, isPremiumUser, callback)
                }
            } else {
                promoteAction(view, isPremiumUser, callback)
            }
        }
    }

    // Image flow: captures the given view and passes QuoteShareAction as the handler, which opens
    // DownloadQuoteFragment with the two bitmaps it receives.
    val processImage: (View) -> Unit = { view ->
        coroutineScope.launch {
            quoteCaptureCoroutine(viewModel, view, isGuestUser, QuoteShareAction)
        }
    }

    // Guests are sent to login first when the remote config asks for it
    val requireLogin: (() -> Unit) -> Unit = remember(showSharingOnLogin, isGuestUser) {
        { callback: () -> Unit ->
            if (!showSharingOnLogin) {
                callback()
            } else if (isGuestUser.value) {
                val baseActivity = ApplicationContext.activityContext as BaseActivity
                try {
                    val activity: BaseActivity = ApplicationContext.activityContext as BaseActivity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // The sheet is posted to the main looper 100 ms later rather than shown
                        // inside the click; finishing or destroyed activities are skipped so
                        // nothing is shown on a closing screen.
                        Handler(Looper.getMainLooper()).postDelayed({ activity.showLoginBottomSheet(null, baseActivity) }, 100L)
                    }
                } catch (e: Exception) {
                    // Failures while showing the login sheet are reported and swallowed, so the
                    // click simply does nothing further.
                    e.logException()
                }
            } else {
                callback()
            }
        }
    }

    // The content root is captured before DownloadQuoteFragment is added, so the bitmap shows the screen
    // underneath. The cast assumes the current activity is a HomeActivity.
    val openVideoPlansPage: (MediaItem?) -> Unit = { item ->
        val bitmap = captureBitmap(view = (ApplicationContext.activityContext as HomeActivity).findViewById<View>(android.R.id.content))
        EventTracker.trackEventWithData("quotes", "plans_page: Quote Video", false)
        val supportFragmentManager = (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
        FragmentUtil.addFragment(
            fragmentManager = supportFragmentManager,
            newInstance = DownloadQuoteFragment.create(
                bitmap,
                item?.thumbnailPath ?: "",
                item?.isVideo() ?: false,
                item,
                config
            ),
            containerViewId = android.R.id.content,
            isPushedToBackStack = true,
            shouldClearPreviousFragments = false,
            animationType = AnimationType.BOTTOM_TO_TOP,
            isSmoothTransaction = false
        )
    }

    // Video share and download path. onStart always runs first, and every branch below either
    // hands onComplete to a later action or invokes it, so a caller's spinner is not left on.
    val processVideo: (Boolean, MediaItem?, (() -> Unit)?, (() -> Unit)?) -> Unit =
        { isPremiumUser, item, onStart, onComplete ->
            onStart?.invoke()
            if (item != null && item.isVideo() && isNetworkAvailable(ApplicationContext)) {
                // These three lambdas are built but run only when proceed runs: proceed invokes
                // PremiumExpiryCheck built from startDownload and showPlans, and showPlans goes
                // through DismissThenSelectAction to openVideoPlansPage.
                val showPlans = { DismissThenSelectAction(onComplete, openVideoPlansPage, item)() }
                val startDownload = { MediaDownloadAction(item, context, isPremiumUser, post, onComplete)() }
                val proceed = { PremiumExpiryCheck(startDownload, showPlans)() }
                // CommonViewModel.ffmpegOccupied is shared across screens; a second video job
                // while it is true is refused with a toast and onComplete.
                if (CommonViewModel.ffmpegOccupied.value == true) {
                    context.showToast("Another video is already being downloaded. Try again later.")
                    onComplete?.invoke()
                } else {
                    // The flag is set before any work starts, so a tap arriving during the
                    // subscription refresh already sees it as busy.
                    setFfmpegOccupied(true)
                    val sharedPreferences = ApplicationContext.context
                        .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    // When this preference is set, subscriptions are refreshed on Dispatchers.IO before
                    // proceed runs. Otherwise proceed runs immediately on the calling thread.
                    if (sharedPreferences.getBoolean("force_refresh_subscriptions", false)) {
                        coroutineScope.launch(Dispatchers.IO) {
                            refreshSubscriptionsCoroutine(coroutineScope, proceed)
                        }
                    } else {
                        proceed()
                    }
                }
            } else {
                context.showToast(context.getString(R.string.no_internet_check_before_proceeding))
                onComplete?.invoke()
            }
        }

    // Full-screen column with a fixed two-color vertical gradient; the weighted top section takes
    // whatever height the bottom panel leaves.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFFC5D0C6),
                        Color(0xFFD0C5CC)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // --- TOP SECTION ---
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(dimensions().spacingSmall),
            contentAlignment = Alignment.Center
        ) {
            // Both picks take the smaller of the constraint pair, so with bounded constraints
            // width and height are minWidth and minHeight.
            val width = if (minWidth < maxWidth) minWidth else maxWidth
            val height = if (minHeight < maxHeight) minHeight else maxHeight
            // Padding is chosen so the quote preview keeps its shape within the available height;
            // see getPadding for the numbers.
            val horizontalPadding = getPadding(width, height)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding, vertical = dimensions().spacingSmall),
                verticalArrangement = Arrangement.Center
            ) {
                // The factory runs once per AndroidView instance. QuoteCardFactory stores the view
                // in quoteView for the handlers to use later.
                AndroidView(factory = QuoteCardFactory(viewModel, quoteView))
                Spacer(modifier = Modifier.height(dimensions().spacingMedium))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Shuffle button that moves the preview to the next template.
                    ShuruPrimaryButton(
                        modifier = Modifier
                            .heightIn(min = 1.dp)
                            .shadow(elevation = 2.dp, shape = CircleShape, clip = true),
                        onClick = remember(onNextTemplate) { { onNextTemplate() } },
                        color = colorResource(R.color.app_primary_color),
                        content = QuoteCardComposables.shuffleIconContent
                    )
                }
            }

            // Aligned to the bottom of the box, so the swipe-up hint overlays the lower part of
            // the top section.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The animation is fetched from a URL and loops forever; until the composition
                // loads, .value is null and nothing is drawn.
                LottieAnimation(
                    composition = rememberLottieComposition(
                        LottieCompositionSpec.Url("https://media.cdn.example/input/1694800244533.lottie")
                    ).value,
                    modifier = Modifier.size(dimensions().swipeAnimationSize),
                    iterations = LottieConstants.IterateForever
                )
                Spacer(modifier = Modifier.width(dimensions().spacingMedium))
                Text(
                    text = stringResource(R.string.swipe_up_to_see_more),
                    color = colorResource(R.color.black),
                    fontWeight = FontWeight.Medium,
                    style = body()
                )
            }
        }

        // White panel with rounded top corners that holds all the action buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White,
                    RoundedCornerShape(
                        topStart = dimensions().spacingLarge,
                        topEnd = dimensions().spacingLarge
                    )
                )
                .padding(dimensions().spacingLarge)
        ) {
            // Shared minimum height so the three buttons in the row line up even when their labels
            // differ.
            val buttonMinHeight = dimensions().buttonMinHeight
            // Each button as wide as its label; where they don't all fit side by side, the next goes to a new line.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimensions().spacingMedium),
                verticalArrangement = Arrangement.spacedBy(dimensions().spacingMedium)
            ) {
                // Share button. Order of checks: ignore while sharing, refuse while a video job
                // holds ffmpeg, then the login gate, and only then QuoteCardShareAction.
                ShuruPrimaryButton(
                    modifier = Modifier
                        .defaultMinSize(minHeight = buttonMinHeight),
                    onClick = {
                        if (!isSharing.value) {
                            if (CommonViewModel.ffmpegOccupied.value == true) {
                                context.showToast("Another video is already being downloaded. Try again later.")
                            } else {
                                requireLogin {
                                    QuoteCardShareAction(
                                        isVideo, processVideo, mediaItem, isPremium, shareWithPermission,
                                        quoteView, processImage, context, isSharing
                                    )()
                                }
                            }
                        }
                    },
                    color = colorResource(R.color.color_64B161)
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = dimensions().spacingMedium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // While isSharing is true the whole label is replaced by a small white
                        // spinner.
                        if (isSharing.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                color = colorResource(R.color.white),
                                strokeWidth = 2.dp
                            )
                        } else {
                            Image(
                                painter = painterResource(R.drawable.ic_new_whatsapp),
                                contentDescription = "Share Icon",
                                modifier = Modifier.size(dimensions().iconSize),
                                colorFilter = ColorFilter.tint(colorResource(R.color.white))
                            )
                            Spacer(modifier = Modifier.width(dimensions().spacingSmall))
                            Text(
                                text = stringResource(R.string.share),
                                color = colorResource(R.color.white),
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = label()
                            )
                        }
                    }
                }

                // Download button. Same gates as share, but it runs QuoteShareClickAction and
                // drives isDownloading.
                ShuruPrimaryButton(
                    modifier = Modifier
                        .defaultMinSize(minHeight = buttonMinHeight),
                    onClick = {
                        if (!isDownloading.value) {
                            if (CommonViewModel.ffmpegOccupied.value == true) {
                                context.showToast("Another video is already being downloaded. Try again later.")
                            } else {
                                requireLogin {
                                    QuoteShareClickAction(
                                        isVideo, processVideo, mediaItem, isPremium, shareWithPermission,
                                        quoteView, processImage, context, isDownloading
                                    )()
                                }
                            }
                        }
                    },
                    color = colorResource(R.color.primary_orange_600)
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = dimensions().spacingMedium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (isDownloading.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                color = colorResource(R.color.white),
                                strokeWidth = 2.dp
                            )
                        } else {
                            Image(
                                painter = painterResource(R.drawable.ic_download),
                                contentDescription = "Download",
                                modifier = Modifier.size(dimensions().iconSize),
                                colorFilter = ColorFilter.tint(colorResource(R.color.white))
                            )
                            Spacer(modifier = Modifier.width(dimensions().spacingSmall))
                            Text(
                                text = stringResource(R.string.download_media),
                                color = colorResource(R.color.white),
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = label()
                            )
                        }
                    }
                }

                // Edit-profile button. Unlike share and download it skips requireLogin: guests
                // always get the login sheet, whatever the remote flag says.
                ShuruPrimaryButton(
                    modifier = Modifier.defaultMinSize(minHeight = buttonMinHeight),
                    onClick = {
                        if (isGuestUser.value) {
                            val baseActivity = ApplicationContext.activityContext as BaseActivity
                            try {
                                val activity: BaseActivity = ApplicationContext.activityContext as BaseActivity
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    Handler(Looper.getMainLooper())
                                        .postDelayed({ activity.showLoginBottomSheet(null, baseActivity) }, 100L)
                                }
                            } catch (e: Exception) {
                                e.logException()
                            }
                        } else if (isNetworkAvailable(ApplicationContext)) {
                            // Signed-in users online get EditProfileFragment added over the
                            // content view and pushed to the back stack, so back returns here.
                            val supportFragmentManager =
                                (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                            FragmentUtil.addFragment(
                                fragmentManager = supportFragmentManager,
                                newInstance = EditProfileFragment(),
                                containerViewId = android.R.id.content,
                                isPushedToBackStack = true,
                                isSmoothTransaction = false
                            )
                        } else {
                            context.showToast(context.getString(R.string.no_internet_check_before_proceeding))
                        }
                    },
                    color = colorResource(R.color.gray_E7E7E7),
                    content = QuoteCardComposables.editIconContent
                )
            }

            Spacer(
                modifier = Modifier.height(dimensions().spacingLarge)
            )

            // Promotion is offered only for image quotes; it captures the preview view, which a
            // video item does not use.
            if (isVideo == false) {
                ShuruPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        if (!isProcessing.value) {
                            if (isNetworkAvailable(ApplicationContext)) {
                                EventTracker.trackEventWithData("quotes", "quote_to_promotion", false)
                                if (!isGuestUser.value) {
                                    // The cast relies on QuoteCardFactory having already stored
                                    // the preview view; the Boolean passed here is ignored later
                                    // by promoteAction.
                                    promoteWithPermission(quoteView.value as View, true, null)
                                } else {
                                    promoteWithPermission(quoteView.value as View, false, null)
                                }
                            } else {
                                context.showToast(context.getString(R.string.no_internet_check_before_proceeding))
                            }
                        }
                    },
                    color = colorResource(R.color.color_00264D)
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = dimensions().spacingMedium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // While isProcessing is true the animation and both labels give way to a
                        // spinner.
                        if (isProcessing.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                color = colorResource(R.color.white),
                                strokeWidth = 2.dp
                            )
                        } else {
                            LottieAnimation(
                                composition = rememberLottieComposition(
                                    LottieCompositionSpec.Url("https://media.cdn.example/input/1700475184583.lottie")
                                ).value,
                                modifier = Modifier.size(dimensions().promotionAnimationSize),
                                iterations = LottieConstants.IterateForever
                            )
                            Spacer(modifier = Modifier.width(dimensions().spacingMedium))
                            Column {
                                Text(
                                    text = stringResource(R.string.quote_to_promotion_button_title),
                                    color = colorResource(R.color.yellow_color),
                                    fontWeight = FontWeight.SemiBold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = label()
                                )

                                Text(
                                    text = stringResource(R.string.quote_to_promotion_button_subtitle),
                                    color = colorResource(R.color.white),
                                    fontWeight = FontWeight.SemiBold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = caption()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// Horizontal padding that keeps a quote of 1.5 × width + 60.dp height inside the available height.
@Composable
private fun getPadding(width: Dp, height: Dp): Dp {
    // Estimated preview height: a fixed 60dp plus 1.5 times the width.
    val quoteHeight = 60.dp + 1.5f * width
    // If it already fits, the minimum spacing is used and nothing is squeezed.
    if (quoteHeight < height) {
        return dimensions().spacingSmall
    }
    // Shrinks the width by the factor height / quoteHeight and splits the removed width equally on
    // both sides. Since the 60dp part is not scaled, the result is approximate.
    val padding = (width - width / quoteHeight * height) / 2
    // Never returns less than spacingSmall, even when the computed padding is tiny.
    return if (padding < dimensions().spacingSmall) dimensions().spacingSmall else padding
}

/**
 * Lets code outside this composable flip one of the state flags, such as a spinner flag.
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Deletes the media at mediaPath if a file exists there. Nothing happens for a missing path.
 */
fun deleteMediaFile(mediaPath: String) {
    val context = ApplicationContext.activityContext
    val contentResolver = context.contentResolver

    val file = File(mediaPath)
    if (file.exists()) {
        try {
            // The path is first passed to the activity's ContentResolver as a Uri; if that throws,
            // the file is deleted directly from disk instead.
            contentResolver.delete(Uri.parse(mediaPath), null, null)
        } catch (e: Exception) {
            File(mediaPath).delete()
        }
    }
}
