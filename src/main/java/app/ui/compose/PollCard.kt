/*
 * Renders a card of polls as a horizontal pager with one PollItem per page. PollCardView observes
 * the view model's config LiveData and keeps the 1-based number of the visible page in a
 * remembered state. HorizontalPollPager writes that number back each time the pager's current page
 * changes, and logs forward steps. Each PollItem embeds a native poll view through AndroidView.
 * Below it sit a button that either reveals results or captures that view as a bitmap to share,
 * and previous/next arrows that reach the pager through the PollItemActions listener. PollOption
 * draws a single answer row with a radio mark, optional image, percentage and animated bar.
 */
package app.ui.compose

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.launch

import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.ImageMediaItem
import com.android.zero.feed.data.models.Option
import com.android.zero.feed.data.models.Poll
import com.android.zero.viewmodels.PollViewModel
import app.share.EventTracker
import app.share.CommonUtils
import app.share.requestStoragePermission
import app.share.saveImageToGallery
import app.base.BaseActivity
import app.base.PermissionStatusHandler
import animation.ScreenUtils
import app.theme.regularTextStyle as appTextStyle
import app.ui.common.AppImage

/**
 * Hosts the pager for a list of polls and keeps state, the 1-based number of the visible page, in
 * step with it. The arrow callbacks each launch a coroutine in the composition's scope, because
 * page scrolling is a suspend call and clicks arrive outside any coroutine.
 */
@SuppressLint(
    "CoroutineCreationDuringComposition",
    "UnrememberedMutableState"
)
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalPollPager(
    polls: List<Poll>,
    state: MutableState<Int>,
    pollViewModel: PollViewModel,
) {
    val scope = rememberCoroutineScope()
    // Starts on page 0 with one page per poll.
    val pagerState = rememberPagerState { polls.size }

    // The listener given to every page; the arrow callbacks go through NextPageAction and
    // PreviousPageAction, which keep the target page inside the list's bounds.
    val clickListener = object : PollItemActions {
        override fun nextClicked() {
            scope.launch {
                NextPageAction(pagerState, polls)()
            }
        }

        override fun previousClicked() {
            scope.launch {
                PreviousPageAction(pagerState)()
            }
        }

        override fun onShare() {
        }

        override fun onDelete() {
        }

        override fun onEdit() {
        }

    }


    // Runs on start and whenever the current page changes, from a swipe or an arrow. state still
    // holds the previous page's 1-based number, which equals the new index only after one forward
    // step. From page 0 (state 1) to page 1, 1 == 1 logs a next event and state becomes 2. Going
    // back to page 0, 2 != 0 logs nothing and state becomes 1. On start, page 0 against state 1
    // logs nothing.
    LaunchedEffect(pagerState.currentPage) {
        CommonUtils.logDebug("PollCardView", pagerState.currentPage)
        if (state.value == pagerState.currentPage)
            EventTracker.trackEventWithData("poll", "next", false)
        state.value = pagerState.currentPage + 1
    }

    // Each page shows the poll at its index; pages are top-aligned and 12dp apart.
    HorizontalPager(
        state = pagerState,
        pageSpacing = 12.dp,
        verticalAlignment = Alignment.Top
    ) { page ->
        PollItem(polls[page], clickListener, pollViewModel)
    }
}


/**
 * Draws the white rounded card with a header row and the pager below it.
 */
@Composable
fun PollCardView(
    pollViewModel: PollViewModel
) {

    // Remembered here so the header counter and the pager share one value; it starts at 1 to match
    // the first page.
    val state = remember {
        mutableStateOf(1)
    }
    // observeAsState subscribes to the LiveData, so a new config recomposes the card.
    val dataConfig = pollViewModel.dataConfig.observeAsState().value
    // Reads the LiveData's current value directly and is used only for the counter; recomposition
    // is driven by the observed value above.
    val polls = pollViewModel.dataConfig.value


    Box(
        modifier = Modifier
            .padding(12.dp)
            .shadow(
                elevation = 6.dp,
                ambientColor = Color(0x40000000),
                spotColor = Color(0x40000000)
            )
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(24.dp)),

        ) {

        Column(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 0.dp,
                vertical = 6.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 12.dp)
            ) {
                Text(
                    text = "Nova Polls ",
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 21.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        color = colorResource(R.color.app_primary_color)
                    )
                )
                // The weighted spacer pushes the counter to the end of the row.
                Spacer(Modifier.weight(1f))
                val pollCount = polls?.polls?.size
                // Shown only with two or more polls, e.g. "2 / 3" while the second of three is
                // visible.
                if (pollCount != null && pollCount > 1) Text(
                    text = "${state.value} / $pollCount",
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 13.7.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_semibold)),
                        color = colorResource(R.color.app_primary_color),
                    )
                )
            }
            Spacer(Modifier.height(6.dp))
            // Without a config or its polls list, nothing is drawn below the header.
            dataConfig?.polls?.let {
                HorizontalPollPager(
                    polls = it,
                    state = state,
                    pollViewModel
                )
            }

        }

    }

}

/**
 * One pager page: the embedded poll view, an action row and the anonymity note. The share button's
 * width and the arrows depend on the total poll count from the view model, not on this poll.
 */
@Composable
fun PollItem(
    poll: Poll,
    clickListener: PollItemActions?,
    pollViewModel: PollViewModel
) {
    // Falls back to 1 when no config is loaded, which hides the arrows and lets the share button
    // fill the row.
    val size =
        pollViewModel.dataConfig.value?.polls?.size ?: 1
    val context = LocalContext.current
    // Ended polls count as answered, so their results show. The flag is remembered and handed to
    // PollCardView and ShareResultAction, so setting it here reveals results in the native
    // view.
    val isAnswered = remember {
        mutableStateOf(poll.isAnswered || poll.isEnded)
    }
    val webView = remember {
        mutableStateOf<View?>(null)
    }
    rememberInfiniteTransition(label = "InfiniteTransition")

    Column {


        // The factory runs only once for this AndroidView, so the embedded view keeps the poll and
        // the isAnswered state object it was built with.
        AndroidView(factory = {
            val pollView = PollCardView(
                context,
                isAnswered = isAnswered,
                poll = poll,
                pollViewModel = pollViewModel
            )
            // keep the view so the share click can capture it as a bitmap
            pollView.post {
                webView.value = pollView
            }
            return@AndroidView pollView
        }, modifier = Modifier.fillMaxSize())

        // Share takes weight 7 against 1.5 for each arrow, so with several polls it gets 70% of
        // the width left after the spacers; with one poll it has weight 1 alone and fills the row.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reads the poll's own isAnswered rather than the remembered flag, so revealing
            // results in place does not change the border.
            val borderColor = if (!poll.isAnswered && !FirebaseRemoteConfigUtil.canSeeResultWithOutVote()) {
                colorResource(id = R.color.white)
            } else {
                colorResource(id = R.color.gray_v1)
            }
            // The button acts as See result only while the user has not answered and remote config
            // allows results without a vote. In that mode it is white with gray text; otherwise it
            // is a red gradient with white text.
            val bgColor = if (!isAnswered.value && FirebaseRemoteConfigUtil.canSeeResultWithOutVote()) {
                listOf(Color.White, Color.White)
            } else {
                listOf(Color(0xFFCC1742), Color(0xFFFF003D))
            }
            // Timestamp of the last accepted click on this button, remembered across
            // recompositions.
            var lastClickTime by remember { mutableStateOf(0L) }
            // The gradient runs diagonally from bottom-left to top-right; the infinite offsets
            // resolve to the drawn bounds.
            Text(
                text = if (!isAnswered.value && FirebaseRemoteConfigUtil.canSeeResultWithOutVote()) {
                    "See result"
                } else {
                    context.getString(R.string.share)
                },
                modifier = Modifier.border(
                    0.5.dp,
                    borderColor,
                    RoundedCornerShape(8.dp)
                ).background(
                    brush = Brush.linearGradient(
                        colors = bgColor,
                        start = Offset(0f, Float.POSITIVE_INFINITY),
                        end = Offset(Float.POSITIVE_INFINITY, 0f)

                    ), shape = RoundedCornerShape(8.dp)
                ).clickable {
                    // ignore clicks within a second of the previous one
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: taps at 0 ms and 800 ms accept only the first; a tap at 1000 ms
                    // passes and becomes the new reference.
                    if (currentTimeMillis - lastClickTime >= 1000L) {
                        lastClickTime = currentTimeMillis
                        // Reveal branch: marks the poll as answered, so on the next recomposition
                        // this button turns into Share.
                        if (!isAnswered.value && FirebaseRemoteConfigUtil.canSeeResultWithOutVote())
                        {
                            EventTracker.trackEventWithData("poll", "result_shown", false)
                            isAnswered.value = true
                           }else {
                            // Share branch: draws the embedded view at its current width and
                            // height into an ARGB_8888 bitmap.
                            val webView = webView.value as View
                            val newBitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
                            val bitCanvas = Canvas(newBitmap)
                            webView.layout(
                                webView.left,
                                webView.top,
                                ((webView).right),
                                ((webView).bottom)
                            )
                            webView.draw(bitCanvas)
                            // The activity is needed both for the permission request and for
                            // saving to the gallery.
                            val baseActivity: BaseActivity = ApplicationContext.activityContext as BaseActivity
                            // On API 29 and below, the save goes through a storage permission
                            // request, and PermissionStatusHandler is given the share action and
                            // the bitmap.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                requestStoragePermission(baseActivity, PermissionStatusHandler(
                                    ShareResultAction(isAnswered, poll, context), newBitmap
                                )
                                )
                            }
                            else{
                                // On newer releases the bitmap is saved straight away and whatever
                                // saveImageToGallery returns is passed to ShareResultAction.
                                ShareResultAction(isAnswered, poll, context).
                                invoke(baseActivity.saveImageToGallery(newBitmap, null, false)
                                )
                            }
                        }
                        // Runs after either branch of an accepted click.
                        clickListener?.onShare()
                    }
                }.padding(horizontal = 12.dp, vertical = 10.dp).weight(if (size > 1) 7f else 1f),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 12.sp,
                    lineHeight = 18.26.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_semibold)),
                    color = if (!isAnswered.value && FirebaseRemoteConfigUtil.canSeeResultWithOutVote()) colorResource(
                        id = R.color.color_767676
                    ) else Color.White
                )
            )
            Spacer(Modifier.width(12.dp))
            // Arrows appear only when there is more than one poll. Each arrow keeps its own click
            // timestamp, so tapping one does not block the other.
            if (size > 1) {
                var lastPreviousClickTime by remember { mutableStateOf(0L) }
                Box(
                    modifier = Modifier
                        .weight(1.5f)
                        .border(1.dp, colorResource(R.color.gray_v1), RoundedCornerShape(8.dp))
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .clickable {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastPreviousClickTime >= 1000L) {
                                lastPreviousClickTime = currentTimeMillis
                                clickListener?.previousClicked()
                            }
                        }
                        .padding(horizontal = 12.dp, vertical = 7.dp)
                ) {
                    Icon(
                        Icons.Rounded.KeyboardArrowLeft,
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                        tint = Color.Gray
                    )
                }
                Spacer(Modifier.width(8.dp))
                var lastNextClickTime by remember { mutableStateOf(0L) }
                Box(
                    modifier = Modifier
                        .weight(1.5f)
                        .border(1.dp, colorResource(R.color.gray_v1), RoundedCornerShape(8.dp))
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .clickable {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastNextClickTime >= 1000L) {
                                lastNextClickTime = currentTimeMillis
                                clickListener?.nextClicked()
                            }
                        }
                        .padding(horizontal = 12.dp, vertical = 7.dp)
                ) {
                    Icon(
                        Icons.Rounded.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                        tint = Color.Gray
                    )
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.you_vote_will_be_anon),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 12.sp,
            color = colorResource(id = R.color.color_767676),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(4.dp))


    }


}


/**
 * One answer row: a clickable area with a radio mark, optional image and title, a percentage shown
 * while isDisabled, and, when showProgress is set, a bar sized by the vote share. votes is treated
 * as a percentage throughout, e.g. 40 shows "40%" and fills 0.4 of the bar.
 */
@Composable
fun PollOption(
    option: Option,
    isDisabled: Boolean,
    voteApplied: Boolean = false,
    userChoice: Boolean = false,
    showProgress: Boolean = false,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val selectedColor = colorResource(R.color.selected_poll_color_F8DFE5)
    val unselectedColor = colorResource(R.color.unselected_poll_color_FFE8C3)
    // Only the first media item is used, and only when it is an image; anything else leaves
    // imageUrl null.
    val mediaItem = option.mediaResponses?.firstOrNull()
    var imageUrl = if (mediaItem?.isImage() == true) {
        (mediaItem as ImageMediaItem).linkData?.url
    } else {
        null
    }
    // Converts the percentage to a fraction, e.g. 40 becomes 0.4; missing or non-positive votes
    // give 0.
    val total =
        if ((option.voteResponse?.votes ?: 0) > 0) (option.voteResponse?.votes ?: 0) / 100f else 0f
    // Animates toward the new fraction over 600 ms whenever votes change.
    val voteProgress = animateFloatAsState(targetValue = total, tween(600), label = "")

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            var lastClickTime by remember { mutableStateOf(0L) }
            Box(
                modifier = Modifier
                    .weight(0.85f)
                    .height(IntrinsicSize.Max)
                    .clickable {
                        // ignore clicks within a second of the previous one
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime >= 1000L) {
                            lastClickTime = currentTimeMillis
                            // A click that passes the debounce still does nothing while
                            // isDisabled.
                            if (!isDisabled) onClick()
                        }
                    }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Checked state comes from the option's vote response; a missing response
                        // shows unchecked.
                        CustomRadioButton(18, checked = option.voteResponse?.isSelected == true)
                        Spacer(Modifier.width(10.dp))
                        // Before a vote the image slot always shows, falling back to the
                        // placeholder when the url is null; after a vote it stays only for options
                        // with an image.
                        if (voteApplied.not() || imageUrl != null) {
                            AppImage(
                                image = imageUrl,
                                modifier = Modifier
                                    .size(36.dp)
                                    .padding(horizontal = 1.dp, vertical = 1.dp)
                                    .shadow(
                                        elevation = 1.dp,
                                        shape = RoundedCornerShape(4.dp),
                                        clip = true
                                    )
                                    .border(1.dp, Color.White, RoundedCornerShape(4.dp)),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                crossfade = true,
                                placeholderRes = R.drawable.user_placeholder
                            )
                        }
                        Text(
                            text = option.title,
                            maxLines = if (ScreenUtils.isHeightAtMost600()) 1 else 2,
                            style = appTextStyle(
                                ScreenUtils.scaleSp(14),
                                colorResource(R.color.grey_333333),
                                ScreenUtils.scaleFloat(1.6f)
                            )
                        )
                    }
                }
            }
            // The percentage column, weight 0.15 against 0.85 for the row, appears only while
            // isDisabled; a missing vote response shows 0%.
            AnimatedVisibility(
                visible = isDisabled,
                modifier = Modifier.weight(0.15f)
            ) {
                Text(
                    text = "${(option.voteResponse?.votes ?: 0)}%",
                    modifier = Modifier.alpha(1f),
                    textAlign = TextAlign.Center,
                    style = appTextStyle(
                        ScreenUtils.scaleSp(14),
                        colorResource(R.color.app_primary_color),
                        ScreenUtils.scaleFloat(1.6f)
                    )
                )
            }
        }
        if (showProgress) {
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, top = 10.dp, end = 8.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(colorResource(R.color.color_F4F4F4))
            ) {
                // The filled part is drawn only for a positive animated fraction, so its weight is
                // always above zero, which Modifier.weight requires.
                if (readProgress(voteProgress) > 0f && isDisabled) {
                    Box(
                        modifier = Modifier
                            .weight(voteProgress.value)
                            .fillMaxHeight()
                            .background(
                                colorResource(R.color.app_primary_color),
                                shape = RoundedCornerShape(10.dp)
                            )
                    )
                    // The remainder gets 1 minus the fraction, e.g. 0.4 filled and 0.6 empty; at
                    // exactly 1 it uses 0.01, since a zero weight is rejected.
                    Box(
                        modifier = Modifier
                            .weight(if (voteProgress.value == 1f) 0.01f else 1 - voteProgress.value)
                            .fillMaxHeight()
                            .background(
                                colorResource(R.color.color_F4F4F4),
                                shape = RoundedCornerShape(10.dp)
                            )
                    )
                }
            }
        }
    }
}


/**
 * Returns the animated value; called during composition, the read is tracked just like reading
 * .value directly.
 */
fun readProgress(voteProgress: State<Float>): Float = voteProgress.value
