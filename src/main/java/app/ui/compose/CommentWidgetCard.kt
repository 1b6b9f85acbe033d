/*
 * Renders a discussion-board card: a header with a made-up online count, an optional title that
 * opens a text sheet when tapped, a short auto-scrolling list of comments, and two buttons that
 * start a new comment. CommentCardUi owns the LazyListState and hands it to each CommentItem. The
 * card scrolls that state on a timer, and each item watches the same state to decide when to
 * reveal its text. Every tappable element keeps its own last-click time and ignores taps that come
 * less than a second after its previous one.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.customview.data.CommentCardDataConfig
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import app.ui.common.AppImage
import app.ui.common.avatar
import app.theme.boldTextStyle
import app.theme.mediumTextStyle
import app.theme.semiboldTextStyle
import bottomsheet.AppBottomSheetFragment
import bottomsheet.SheetType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.random.Random

/**
 * Groups the card composable and its per-comment row.
 */
object CommentWidgetCard {


    /**
     * Every add-comment control calls onAddCommentClick, and so does the comment-count label. All
     * the card's content comes from dataConfig.data, and any level of it may be null.
     */
    @Composable
    fun CommentCardUi(dataConfig: CommentCardDataConfig, onAddCommentClick: () -> Unit = {}) {

        // If data, commentData or its list is null, this falls back to an empty list, which hides
        // the list area and stops the auto-scroll.
        val commentList =
            dataConfig.data?.commentData?.data ?: emptyList()
        val listState = rememberLazyListState()
        var randomOnlineCount by remember { mutableStateOf(0) }

        // Keyed on Unit, so the count is picked once when the card enters composition and is not
        // recomputed if the comments change. With k drawn from 2..4, the result is size*(k-1)+1.
        // For example, 3 comments with k = 3 give 3*3 - 2 = 7. With no comments it is a plain
        // 10..29.
        LaunchedEffect(Unit) {
            if (commentList.isNotEmpty()) {
                val currentSmall = Random.nextInt(2, 5)
                randomOnlineCount = commentList.size * currentSmall - (commentList.size - 1)
            } else {
                randomOnlineCount = Random.nextInt(10, 30)
            }
        }


        // Auto-scrolls through the comments, one step every 4.5 seconds
        LaunchedEffect(commentList) {
            // Each new list starts from the top. commentList is fixed for this effect, so the loop
            // runs until the effect is cancelled by a new list or by the card leaving composition.
            listState.animateScrollToItem(0)
            while (commentList.isNotEmpty()) {
                delay(4500)
                // Wraps to the first item once the list can scroll no further; with 5 comments and
                // item 4 at the top, (4 + 1) % 5 = 0.
                val nextIndex =
                    if (listState.canScrollForward) (listState.firstVisibleItemIndex + 1) % commentList.size else 0
                listState.animateScrollToItem(nextIndex)
            }
        }

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)) {
                Text(
                    text = stringResource(R.string.discussion_board),
                    style = boldTextStyle(18.sp, colorResource(R.color.color_383B4C))
                )
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier =
                        Modifier
                            .padding(horizontal = 4.dp)
                            .size(4.dp)
                            .background(
                                colorResource(R.color.color_2196F3),
                                shape = CircleShape,
                            ),
                )
                Text(
                    "$randomOnlineCount ${stringResource(R.string.online_text)}",
                    style =
                        semiboldTextStyle(
                            fontSize = 12.sp,
                            color = colorResource(R.color.color_2196F3),
                        )
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The title block also holds the comment-count label, so with no title the count is
            // not shown either.
            if (!dataConfig.data?.title.isNullOrEmpty()) {
                // This timer belongs only to the title's click handler.
                var clickTime by remember { mutableStateOf(0L) }
                Text(
                    text = dataConfig.data!!.title!!,
                    style =
                        mediumTextStyle(
                            16.sp,
                            colorResource(R.color.grey_333333),
                            1.5f,
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    modifier =
                        Modifier.clickable {
                            // Ignores clicks within a second of the previous one
                            val now = System.currentTimeMillis()
                            if (now - clickTime < 1000) return@clickable
                            clickTime = now
                            val displaySheet =
                                AppBottomSheetFragment.newInstance(
                                    SheetType.SHOW_TEXT,
                                    dataConfig.data!!.title
                                )
                            // The cast requires the current activity context to be a BaseActivity,
                            // and it throws if it is anything else.
                            val currentActivity = ApplicationContext.activityContext as BaseActivity
                            displaySheet.show(currentActivity.supportFragmentManager, "ShuruBottomSheet")
                        }
                )
                if (commentList.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(6.dp))
                    // This shadows the title's clickTime inside this block, so the count label
                    // debounces on its own.
                    var clickTime by remember { mutableStateOf(0L) }
                    Text(
                        text = "+${commentList.size} ${stringResource(R.string.comment)}",
                        color = colorResource(R.color.grey_333333),
                        style =
                            semiboldTextStyle(
                                fontSize = 12.sp,
                            ),
                        modifier = Modifier.clickable {
                            val now = System.currentTimeMillis()
                            if (now - clickTime < 1000) return@clickable
                            clickTime = now
                            onAddCommentClick()
                        }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            // The list is 100 dp tall when there are comments and 0 dp otherwise. This fixed
            // height is what limits canScrollForward and so triggers the wrap to item 0.
            LazyColumn(
                modifier =
                    Modifier
                        .height(100.dp.takeIf { commentList.isNotEmpty() } ?: 0.dp)
                        .fillMaxWidth(),
                state = listState,
            ) {
                items(commentList.size) { index ->
                    val comment = commentList[index]
                    // Entries of any other type render nothing but still take their slot. Because
                    // of that, index stays equal to the position in commentList, which CommentItem
                    // matches against visible items.
                    if (comment is CommentWidgetDataConfig) {
                        CommentItem(comment, index, listState)
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            // Two equal-weight buttons share the row. Both call onAddCommentClick, each with its
            // own one-second timer, so tapping one and then the other quickly fires twice.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                var clickTime by remember { mutableStateOf(0L) }
                // The background is drawn before the clip and the padding, so the gray pill fills
                // the whole weighted area, and the padding only insets the icon and label.
                Row(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .background(colorResource(id = R.color.color_F2F2F2), shape = CircleShape)
                            .clip(CircleShape)
                            .padding(horizontal = 4.dp)
                            .clickable {
                                val now = System.currentTimeMillis()
                                if (now - clickTime < 1000) return@clickable
                                clickTime = now
                                onAddCommentClick()
                            },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AppImage(
                        image = R.drawable.ic_new_comment,
                        modifier = Modifier.size(16.dp),
                        contentDescription = "Comment",
                        colorFilter = ColorFilter.tint(colorResource(R.color.color_515151)),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(R.string.add_comment),
                        style = mediumTextStyle(fontSize = 14.sp, colorResource(R.color.color_515151)),

                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // A separate timer from clickTime, so this button's debounce does not depend on
                // the other button.
                var clickTime1 by remember { mutableStateOf(0L) }
                Row(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .background(Color.Transparent, shape = CircleShape)
                            .border(1.dp, colorResource(R.color.color_0080FF), CircleShape)
                            .clip(CircleShape)
                            .clickable {
                                val now = System.currentTimeMillis()
                                if (now - clickTime1 < 1000) return@clickable
                                clickTime1 = now
                                onAddCommentClick()
                            },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.join_discussion),
                        style = mediumTextStyle(fontSize = 14.sp, colorResource(R.color.color_2196F3)),
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    /**
     * Draws one comment row: avatar, shortened first name, and a slot that shows a looping Lottie
     * animation until the comment text is revealed. index must be this comment's position in the
     * list that listState drives, because visibility is checked by comparing it with the visible
     * item indices.
     */
    @Composable
    fun CommentItem(
        commentData: CommentWidgetDataConfig,
        index: Int,

        listState: LazyListState,
    ) {
        val userData = commentData.userData

        // The composition is loaded from a URL spec, so nothing is drawn in the slot until loading
        // completes.
        val composition by rememberLottieComposition(LottieCompositionSpec.Url("https://media.example/input/1736412431333_170085.lottie"))
        var showAnimation by remember { mutableStateOf(false) }
        var comment by remember { mutableStateOf("") }


        // Reveals the comment text once the item becomes visible, later items after a delay
        LaunchedEffect(commentData) {
            // Resetting here makes a reused item hide its text again when it is given different
            // comment data.
            comment = ""
            showAnimation = false
            // Re-runs whenever the list layout changes, and distinctUntilChanged passes on only
            // the flips between visible and not visible.
            snapshotFlow {
                listState.layoutInfo.visibleItemsInfo.any { it.index == index }
            }.distinctUntilChanged().collect { isVisible ->
                if (isVisible && !showAnimation) {
                    showAnimation = true
                    delay(if (index >= 2) 3000 else 0)
                    // A null text leaves comment empty, so that row keeps showing the animation.
                    comment = commentData.text ?: ""
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            avatar(
                size = 16.dp,
                name = userData?.firstName,
                imageUrl = userData?.imageUrl
            )
            Spacer(modifier = Modifier.width(6.dp))
            // Names longer than 10 characters are cut to the first 10. A missing user or name
            // leaves just the separator.
            Text(
                text = "${userData?.firstName?.take(10) ?: ""} : ",
                style = boldTextStyle(14.sp),
                color = colorResource(R.color.color_383B4C)

            )
            Spacer(modifier = Modifier.width(2.dp))
            Box(modifier = Modifier.height(30.dp)) {
                // The animation and the text share the slot, both aligned to the start. The
                // animation is removed as soon as comment becomes non-empty.
                if (comment.isEmpty()) {
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.CenterStart),
                        iterations = LottieConstants.IterateForever
                    )
                }
                // This Text stays in the layout even while comment is empty, so the slot keeps its
                // place next to the name.
                Text(
                    text = comment,
                    style = mediumTextStyle(14.sp),
                    color = colorResource(R.color.color_383B4C),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.align(Alignment.CenterStart)
                )
            }
        }
    }

}
