/*
 * Builds the complaint entry screen and the bubbles of its story row with Jetpack Compose.
 * ComplaintCreationUi keeps three pieces of remembered state. One is an index that a launched loop
 * advances through a string array, which drives an animated text strip. The other two are pixel
 * heights measured by layout callbacks on the outer column and on the marquee text, and a keyed
 * effect turns them into a ratio that it hands to heightInterface after each change.
 * ComplainStoryItem draws one circular bubble with an optional title or icon, a badge chosen from
 * isPost and supportCount, and a shortened label; on a debounced click it passes either the item's
 * own link or a built custom list path to deepLink.
 */
package complaint.ui

import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.android.zero.R
import com.android.zero.models.ComplainStoryItemData
import app.ui.common.TypewriterText as AnimatedText
import components.ComplainStories
import app.ui.common.AppImage
import kotlinx.coroutines.delay
import feed.url.FeedUrlBuilder
import app.share.CommonUtils

/**
 * Composable function for designing complaint creation.
 *
 * @param modifier for view used for styling.
 * @param alpha for handling opacity of the view.
 * @param isStoryV2Shown passed on to the complaint stories section.
 * @param heightInterface receives the share of the layout height taken by the UI.
 * @param onClick invoked when the complaint box is clicked.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@Composable
fun ComplaintCreationUi(
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    isStoryV2Shown: Boolean = false,
    heightInterface: (Float) -> Unit = {},
    onClick: () -> Unit = {}
) {

    // The array must hold at least one entry: the loop below uses its size as a modulo divisor and
    // the strip indexes into it, so an empty array would throw there.
    val complainTriggers: Array<String> =
        stringArrayResource(id = R.array.complain_triggers)
    // Index of the trigger shown in the strip; only the loop below writes it, and AnimatedContent
    // reads it as its target state, so each change starts a slide.
    val currentIndex = remember { mutableStateOf(0) }
    // Full column height in pixels, set on every layout pass; it stays 0 until the first layout,
    // which the height effect checks before dividing.
    val triggeredHeight = remember { mutableStateOf(0) }
    // Bottom edge of the marquee text in root coordinates, that is its top y plus its height, in
    // pixels.
    val animateHeight = remember { mutableStateOf(0) }
    // Keyed on Unit, the loop starts once when the composable enters composition and is cancelled
    // when it leaves, which ends the while(true). With three triggers the index runs 0, 1, 2, 0, 1
    // and so on.
    LaunchedEffect(Unit) {
        // cycle through the trigger texts every two seconds
        delay(2 * 1000L)
        while (true) {
            currentIndex.value = (currentIndex.value + 1) % complainTriggers.size
            delay(2 * 1000L)
        }
    }
    // Emitted as a sibling of the Column rather than inside a container, so the caller's layout
    // decides how the background and the column stack.
    AppImage(
        image = R.drawable.complain_bg,
        contentScale = ContentScale.FillBounds
    )
    Column(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { layoutCoordinates ->
                // Update the triggeredHeight's value with the height in pixels
                triggeredHeight.value = layoutCoordinates.size.height
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // Modifier order matters here: the white rounded background comes before alpha, so only
        // the typewriter text fades with alpha while the box stays opaque. The second padding sets
        // the space between the white edge and the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 12.dp, vertical = 18.dp)
                .alpha(alpha)
                .clickable {
                    onClick()
                }
        ) {
            AnimatedText(
                stringResource(id = R.string.write_your_complaint),
                Modifier.align(Alignment.Center),
                TextStyle(
                    fontSize = 18.sp,
                    color = colorResource(id = R.color.grey_333333),
                    lineHeight = 1.4f.em
                ),
                200L
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(id = R.string.compl_reach_desc),
            Modifier
                .padding(
                    horizontal = 16.dp
                )
                .alpha(alpha),
            style = TextStyle(
                fontSize = 12.sp,
                color = colorResource(id = R.color.white),
            ),
            textAlign = TextAlign.Center
        )
        //strip logic from here
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .alpha(alpha)
        ) {
            AppImage(
                image = R.drawable.topic_bg,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
            )
            // Each time currentIndex changes, the new trigger slides in from a full height below
            // while the old one slides out upward, both over 500 ms. The 2 dp upward offset shifts
            // the text within the topic_bg image behind it.
            AnimatedContent(
                targetState = currentIndex.value,
                transitionSpec = {
                    slideInVertically(animationSpec = tween(500)) { it } with
                            slideOutVertically(animationSpec = tween(500)) { -it }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-2).dp)
                    .align(Alignment.Center),
                label = "strip"
            ) { index ->
                Text(
                    text = complainTriggers[index],
                    style = TextStyle(fontSize = 16.sp, color = Color.White),
                    textAlign = TextAlign.Center
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The category query is appended to the built feed URL with a bare '&', as that URL
        // always carries its type query.
        ComplainStories(
            Modifier
                .padding(horizontal = 16.dp)
                .alpha(alpha),
            FeedUrlBuilder.getFeedUrl() + "&cat=complain&isStoryView=true",
            isStoryV2Shown
        )
        Spacer(modifier = Modifier.height(18.dp))
        // The text fills the row's width, and basicMarquee scrolls it only when it is wider than
        // that width. It repeats with a 1 s pause before the first pass and between passes, with
        // 16 dp of gap between copies. The white background sits before alpha, so the strip itself
        // does not fade.
        Text(
            text = stringResource(id = R.string.complain_marque_trans),
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .basicMarquee(
                    iterations = Int.MAX_VALUE, // repeat the marquee forever
                    initialDelayMillis = 1000,
                    repeatDelayMillis = 1000,
                    spacing = MarqueeSpacing(16.dp),
                )
                .alpha(alpha)
                .onGloballyPositioned {
                    // update the animateHeight value with the bottom edge of the Text Composable in root coordinates
                    animateHeight.value =
                        it.positionInRoot().y.toInt() + it.size.height
                },
            style = TextStyle(
                fontSize = 14.sp,
                color = colorResource(id = R.color.grey_333333)
            )
        )

        Spacer(modifier = Modifier.height(12.dp))
        // used to inform the caller about the UI height
        LaunchedEffect(
            animateHeight.value,
            triggeredHeight.value,
            block = {
                if (triggeredHeight.value > 0) {
                    // The effect restarts whenever either measured height changes, and the guard
                    // skips passes where the column height is still 0. With the marquee bottom at
                    // 540 px and a 1200 px column, the value is the fraction 0.45.
                    val heightPercentage = animateHeight.value.toFloat() / triggeredHeight.value
                    CommonUtils.logDebug("HeightPercentage", "UI Height Taken: $heightPercentage%")
                    // The callback runs from the effect's coroutine on each restart, so a caller
                    // may receive several values while layout settles.
                    heightInterface(heightPercentage)
                }
            })
    }
}

/**
 * Draws one story bubble: a 78 dp circle with title text and/or an icon, an optional 36 dp badge,
 * and a label row underneath. The circle and the badge share one Box, which takes the circle's
 * size, so the badge aligned to BottomEnd overlaps the circle's lower right.
 */
@Composable
fun ComplainStoryItem(
    modifier: Modifier = Modifier,
    complainStoryItemData: ComplainStoryItemData,
    deepLink: (String) -> Unit
) {
    // Remembered, so the debounce timestamp survives recomposition.
    var lastClickTime by remember { mutableStateOf(0L) }
    // The whole column, including the label row, is the click target.
    Column(
        modifier = modifier
            .clickable {
                // Uses wall-clock time, and the first click passes because lastClickTime starts at
                // 0. Clicks at t and t+400 ms open one link; a further click at t+1000 ms opens
                // another.
                val currentTime = System.currentTimeMillis()
                // Ignore clicks that come within 1000 ms of the last handled one
                if (currentTime - lastClickTime >= 1000) {
                    lastClickTime = currentTime
                    // A non-null deepLink from the item data is forwarded unchanged; the built
                    // path below is used only when it is null.
                    if (complainStoryItemData.deepLink != null) {
                        deepLink(complainStoryItemData.deepLink)
                    } else {
                        // Appends, in order, /customList?title=User
                        // Complains&pageView=true&complainPage=true&feedUrl= followed by the
                        // encoded feed path; only the feedUrl value is encoded.
                        val builder = StringBuilder()
                        builder.append("/customList?")
                        builder.append("title=")
                        builder.append("User Complains")
                        builder.append("&")
                        builder.append("pageView=true")
                        builder.append("&")
                        builder.append("complainPage").append("=").append("true").append("&")
                        // Uri.encode percent-encodes the inner feed path, including its ?, & and =
                        // characters. This keeps its id, cat, isStoryView and ty parameters inside
                        // the single feedUrl value instead of splitting them into parameters of
                        // the outer query. For id 42 the inner path starts
                        // /v2/feed?id=42&cat=complain before encoding.
                        builder.append("feedUrl").append("=")
                            .append(
                                Uri.encode(
                                    "/v2/feed?id=${complainStoryItemData.id}"
                                            + "&cat=complain&isStoryView=false&ty=FEED_CARD_V2"
                                )
                            )
                        // Goes to the same deepLink callback as a stored link, so the caller
                        // receives both forms the same way.
                        deepLink(builder.toString())
                    }
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            // The border comes before size, background and clip, so it wraps the 78 dp circle.
            // Clip comes last, so the title and the cropped icon stay inside the circle.
            Box(
                modifier = Modifier
                    .border(1.5.dp, color = colorResource(id = R.color.white), shape = CircleShape)
                    .size(78.dp)
                    .background(colorResource(id = R.color.color_72666A), CircleShape)
                    .clip(CircleShape)
            ) {
                // Title and icon are independent: when both are present, the icon is drawn after
                // the title and fills the circle on top of it. Long titles are cut to four lines
                // with an ellipsis.
                if (complainStoryItemData.title != null) {
                    Text(
                        text = complainStoryItemData.title,
                        style = TextStyle(
                            fontSize = 10.sp,
                            lineHeight = 1.3f.em,
                            color = Color.White
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.Center)
                            .padding(horizontal = 8.dp),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )
                }
                if (complainStoryItemData.storyIcon != null) {
                    AppImage(
                        image = complainStoryItemData.storyIcon,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // The badge appears for any item that is not a post, showing a plus icon. For a post
            // it appears only when supportCount is above 0, showing a fist and the count, so a
            // post with no support gets no badge.
            if (!complainStoryItemData.isPost || complainStoryItemData.supportCount > 0) {
                Box(
                    modifier = Modifier
                        .shadow(1.dp, CircleShape, true)
                        .border(1.5.dp, color = colorResource(id = R.color.white), shape = CircleShape)
                        .background(colorResource(id = R.color.color_02345E), CircleShape)
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    colorResource(id = R.color.white_50),
                                    colorResource(id = R.color.color_02345E)
                                ),
                                center = Offset(50f, 50f), radius = 50f
                            ), CircleShape
                        )
                        .size(36.dp)
                        .align(Alignment.BottomEnd)
                ) {
                    // Splits the outer test by case; inside the post branch, supportCount is
                    // always above 0 at this point.
                    if (complainStoryItemData.isPost) {
                        if (complainStoryItemData.supportCount > 0) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.Center)
                                    .padding(horizontal = 1.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {

                                Text(
                                    text = "✊🏼",
                                    style = TextStyle(fontSize = 11.sp)
                                )
                                // Counts under 1000 print as they are. From 1000 up, integer
                                // division drops the remainder, so 999 shows 999, 1500 shows 1K
                                // and 2999 shows 2K.
                                Text(
                                    text = if (complainStoryItemData.supportCount == 0) ""
                                    else if (complainStoryItemData.supportCount < 1000) complainStoryItemData.supportCount.toString()
                                    else "${complainStoryItemData.supportCount / 1000}K",
                                    style = TextStyle(fontSize = 10.sp, color = Color.White),
                                    maxLines = 1
                                )
                            }
                        }
                    } else {
                        Icon(Icons.Default.Add, contentDescription = "", Modifier.align(Alignment.Center), Color.White)
                    }
                }
            }
        }
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is cut to its first 15 characters, so a 20-character label shows only its
            // first 15. A null label leaves the row empty, even for the user's own item.
            val label = complainStoryItemData.label?.take(15)
            if (label != null) {
                // For the user's own item, the your_complain string replaces the label text, but
                // only when a label exists.
                Text(
                    text = if (complainStoryItemData.isSelf) stringResource(id = R.string.your_complain) else label,
                    style = TextStyle(),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
