/*
 * Builds the Compose screen for a full-screen flash notification: a background image, top-right
 * close and breaking-news rows, a swipeable carousel of post cards, a watch-video button and an
 * underlined close text. Every user action goes out through one onClickActions callback, either as
 * WatchVideo carrying a link or as EmptyDestination for closing. The root keeps the selected
 * post's link in state. The carousel's dot indicators report the current page while composing, the
 * root stores that post's link, and the watch-video button reads it. A post's link is deeplinkV2
 * when non-null, else deeplink.
 */
package flash

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label12
import app.theme.label14
import app.theme.label16
import app.ui.common.AppImage
import com.android.zero.R
import com.android.zero.common.notification.data.FlashCarouselPostData
import navigation.FlashClickAction

/**
 * Gradient ends shared by the card badge and the watch-video button, so both draw the same
 * left-to-right red fade.
 */
val gradientStartColor = Color(0xFFDD1321)
val gradientEndColor = Color(0xFFAC051B)

/**
 * Composable function that displays the root layout of the flash notification activity.
 * Displays a list of flash carousel posts, a close button, and buttons to watch videos and close the notification.
 *
 * @param postData List of posts to display in the carousel.
 * @param onClickActions Function to handle user interactions.
 */
@Composable
fun FlashNotificationActivityRoot(
    postData: List<FlashCarouselPostData>,
    onClickActions: (FlashClickAction) -> Unit
) {
    // Deeplink of the post currently shown in the carousel
    val deeplinkState = remember { mutableStateOf(postData[0].deeplinkV2 ?: postData[0].deeplink) }
    // postData must hold at least one item, since the state above reads postData[0] on first
    // composition and an empty list throws there. The remembered value has no keys, so a new
    // postData does not reset it; after the first composition only the carousel's updateDeeplink
    // callback changes it.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ){
        // Drawn first inside the Box, so the Column below is stacked on top of it; Crop scales it
        // to fill the width and cuts off what overflows.
        Image(
            painter = painterResource(id = R.drawable.flash_activity_bg),
            contentDescription = "Gallery Icon",
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Spacer(modifier = Modifier.height(60.dp))
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.Start
            ) {
                // The word of each top-right control, to its left.
                Text(
                    text = stringResource(id = R.string.close),
                    modifier = Modifier.align(Alignment.CenterVertically).padding(end = 8.dp),
                    color = Color.Black,
                    style = typography.label14
                )
                // Only this 32dp icon is clickable, not the label beside it; it sends
                // EmptyDestination, the same action as the underlined close text at the bottom.
                Image(
                    painter = painterResource(id = R.drawable.black_close_button_white_bg),
                    contentDescription = "Close Button",
                    modifier = Modifier
                        .size(32.dp)
                        .clickable {
                            onClickActions(FlashClickAction.EmptyDestination)
                        },
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.Start
            ) {
                // This row is decorative only: neither the label nor the icon has a click handler.
                Text(
                    text = stringResource(id = R.string.breaking_news),
                    modifier = Modifier.align(Alignment.CenterVertically).padding(end = 8.dp),
                    color = Color.Black,
                    style = typography.label14
                )
                Image(
                    painter = painterResource(id = R.drawable.breaking_news),
                    contentDescription = "Breaking News",
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.height(48.dp))
            // The carousel hands back the shown post's link through updateDeeplink; writing
            // deeplinkState recomposes this root, so the watch-video button below receives the new
            // link.
            ViralNewsCarousel(
                postData = postData,
                onClickActions = onClickActions,
                updateDeeplink = { deeplink -> deeplinkState.value = deeplink }
            )
            Spacer(modifier = Modifier.height(48.dp))
            // deeplinkState.value is read during composition, so the button always carries the
            // link of the page that the dot indicators last reported as current.
            WatchVideButton(deeplink = deeplinkState.value, onClickActions = onClickActions)
            Spacer(modifier = Modifier.height(24.dp))
            CloseButton(onClickActions = onClickActions)
        }
    }
}
/**
 * Composable function that displays a carousel of viral news cards.
 * Allows users to swipe through a list of viral news items.
 *
 * @param postData List of posts to display in the carousel.
 * @param onClickActions Function to handle user interactions.
 * @param updateDeeplink Called with the deeplink of the currently selected post.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ViralNewsCarousel(postData: List<FlashCarouselPostData>, onClickActions: (FlashClickAction) -> Unit, updateDeeplink: (String) -> Unit) {
    // The page count is a lambda that reads postData.size, so the pager follows the list's current
    // length.
    val pagerState = rememberPagerState(pageCount = { postData.size })
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 32dp horizontal content padding narrows each page so the edges of the neighbouring
        // cards show at the sides, with 16dp between pages.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 32.dp),
            pageSpacing = 16.dp
        ) { page ->
            ViralNewsCard(postData = postData[page], onClickActions = onClickActions)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Maps the reported page index to a link with the same V2-first rule as the root's initial
        // value. For example, on page 2 of 3 it sends postData[2].deeplinkV2, or
        // postData[2].deeplink when that is null.
        DotIndicators(count = postData.size, pagerState = pagerState){
            updateDeeplink(postData[it].deeplinkV2 ?: postData[it].deeplink)
        }
    }

}

/**
 * Composable function that displays a card for a viral news item.
 * Displays a thumbnail, title, and play button overlay.
 *
 * @param postData Data for a single viral news item.
 * @param onClickActions Function to handle user interactions.
 */
@Composable
fun ViralNewsCard(postData: FlashCarouselPostData, onClickActions: (FlashClickAction) -> Unit) {
    // The whole card is clickable and sends its own post's link, not the root's deeplinkState, so
    // tapping a card opens that card's post even before the indicators have caught up.
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable {
                onClickActions(
                    FlashClickAction.WatchVideo(postData.deeplinkV2 ?: postData.deeplink)
                )
            },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // Layers the padded content column first and the badge row second, so the badge is drawn
        // over the column at the Box's default top-start position.
        Box {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                Box {
                    AppImage(
                        image = postData.thumbnail,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        contentScale = ContentScale.Crop,
                        placeholderRes = R.drawable.local_city_app_banner
                    )
                    // Black overlay
                    Box(
                        modifier = Modifier
                            .background(Color.Black.copy(alpha = 0.5f))
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .height(200.dp)
                    ) {
                        // A drawable id is passed as the image here, while the thumbnail above
                        // passes postData.thumbnail, so AppImage takes either kind of source.
                        AppImage(
                            image = R.drawable.exo_styled_controls_play,
                            modifier = Modifier
                                .width(40.dp)
                                .height(40.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .align(Alignment.Center),
                            contentScale = ContentScale.Fit,
                            placeholderRes = R.drawable.local_city_app_banner
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // minLines and maxLines are both 2, so every title takes exactly two lines: longer
                // titles are ellipsized and shorter ones are padded, which keeps the cards in the
                // pager the same height.
                Text(
                    text = postData.title,
                    color = colorResource(id = R.color.black),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = typography.label14
                )
            }
            // Only the bottom-end corner is rounded, so the badge reads as a tab hanging from the
            // card's top-start corner.
            Row(
                modifier = Modifier
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                gradientStartColor,
                                gradientEndColor,
                            )
                        ),
                        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 16.dp, bottomStart = 0.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // SrcIn keeps the logo's alpha outline and fills it with white, whatever colours
                // the drawable has.
                Image(
                    painter = painterResource(R.drawable.ic_logo_rounded_silhouette),
                    contentDescription = "App logo",
                    modifier = Modifier
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(color = Color.White, blendMode = BlendMode.SrcIn)
                )
                Text(
                    text = stringResource(R.string.shuru_viral_news),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = typography.label12
                )
            }
        }
    }
}

/**
 * Composable function that displays a row of dots indicating the current position in the carousel.
 *
 * @param count Number of dots to display.
 * @param pagerState State of the pager.
 * @param updateCurrentPagerState Called with the index of the currently selected page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DotIndicators(
    count: Int,
    pagerState: PagerState,
    updateCurrentPagerState: (Int) -> Unit
) {
    // A translucent light-grey pill behind the dots keeps the white dots visible on a light
    // background.
    Row(
        modifier = Modifier
            .background(
                Color.LightGray.copy(alpha = 0.6f),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(
                vertical = 6.dp,
                horizontal = 16.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)
    ) {
        // One 10dp dot per page: red for pagerState.currentPage, white for all others.
        repeat(count) { iteration ->
            val color = if (pagerState.currentPage == iteration) {
                // Reading pagerState.currentPage during composition subscribes this row to page
                // changes. When the current page changes, the row recomposes and this callback
                // fires with the new index. Only the matching dot enters this branch, so it fires
                // once per composition. For example, swiping from page 0 to page 1 recomposes the
                // row and calls back with 1.
                updateCurrentPagerState(iteration)
                Color.Red
            } else {
                Color.White
            }
            // The clip comes before the background, so the colour fills only the circle.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(color)
                    .size(10.dp)
            )
        }
    }
}

/**
 * Composable function that displays a button to watch the video.
 * Passes a watch-video destination with the deeplink to [onClickActions] when clicked.
 *
 * @param deeplink Deeplink to the video.
 * @param onClickActions Function to handle user interactions.
 */
@Composable
fun WatchVideButton(
    deeplink: String,
    onClickActions: (FlashClickAction) -> Unit
) {
    // Remembered so the press and ripple state survive recompositions, such as the one caused by a
    // new deeplink.
    val interactionSource = remember { MutableInteractionSource() }
    // A bounded ripple is clipped to the button, so the 1000dp radius just lets it spread across
    // the whole width from any touch point.
    val indication = ripple(bounded = true, radius = 1000.dp, color = Color.LightGray)
    // The modifier order matters here. The background comes first, so the gradient follows the
    // rounded shape. The clickable comes before the padding, so both the touch area and the ripple
    // include the 16dp padding. defaultMinSize keeps the row at least as tall as a standard
    // Material button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = ButtonDefaults.MinHeight)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        gradientStartColor,
                        gradientEndColor
                    )
                ),
                shape = RoundedCornerShape(16.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = {
                    onClickActions(
                        FlashClickAction.WatchVideo(deeplink)
                    )
                }
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Tinted white with SrcIn so the icon matches the label on the red gradient.
        Image(
            painter = painterResource(R.drawable.video),
            contentDescription = "Video Button",
            colorFilter = ColorFilter.tint(color = Color.White, blendMode = BlendMode.SrcIn)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.watch_video),
            color = colorResource(id = R.color.white),
            fontWeight = FontWeight.Bold,
            style = typography.label16
        )
    }
}

/**
 * Composable function that displays a clickable underlined "Close" text.
 * Passes the empty destination to [onClickActions] when clicked.
 *
 * @param onClickActions Function to handle user interactions.
 */
@Composable
fun CloseButton(
    onClickActions: (FlashClickAction) -> Unit
) {
    // The span style is applied to the entire close string, so the whole text is underlined.
    val textWithUnderLine = AnnotatedString(
        stringResource(id = R.string.close),
        spanStyle = SpanStyle(
            textDecoration = TextDecoration.Underline,
        )
    )
    // Only the text's own bounds are clickable, with no ripple source given; a tap sends
    // EmptyDestination, like the top-right close icon.
    Text(
        text = textWithUnderLine,
        modifier = Modifier
            .clickable {
                onClickActions(
                    FlashClickAction.EmptyDestination
                )
            },
        color = Color.White,
        style = typography.label14
    )
}
