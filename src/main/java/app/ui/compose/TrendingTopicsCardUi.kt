/*
 * Renders a trending-topics card in Compose. TrendingTopicsCard draws a title row, an optional
 * subtitle over a banner image, a four-row horizontally scrolling grid and a bottom area, all
 * driven by one shared visible flag. Each grid cell is built by TrendingTopicGridItem from the
 * screen-width sizes, the whole config and that flag. TrendingTopicItem renders one topic as a
 * clickable card that opens its deep link. Pressing share logs an event and launches
 * TrendingScrollHighlight with the grid state, onComplete and the flag; once the flag is true the
 * grid drops its side padding and the button gives way to a source footer.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.permission.DeepLinkHandler
import app.share.EventTracker
import app.theme.headlineStyle
import app.theme.mediumTextStyle
import app.theme.regularTextStyle
import app.theme.semiboldTextStyle
import app.ui.common.AppImage
import app.ui.common.HorizontalButton
import com.android.zero.R
import com.android.zero.customview.data.TrendingTopicsDataConfig
import com.android.zero.models.TrendingTopic
import kotlinx.coroutines.launch

/**
 * Draws one topic as a rounded, elevated card with its one-based rank, name, hashtag, optional
 * post and activity counts and a trailing arrow, so index 0 prints "1.". A null displayName or
 * hashtag falls back to fixed placeholder text, and each of those lines is cut to one line with an
 * ellipsis.
 */
@Composable
fun TrendingTopicItem(modifier: Modifier = Modifier, index: Int = 0, trendingTopic: TrendingTopic) {
    // Time of the last accepted click, kept across recompositions by remember; starting at 0 lets
    // the first real click pass the one-second check.
    var lastClickTime by remember { mutableStateOf(0L) }
    Card(
        modifier = modifier
            .wrapContentHeight()
            .padding(4.dp)
            .clickable {
                // Ignore clicks that follow the previous one within a second
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime >= 1000) {
                    // Set before tracking and navigation: after a click at 1000 ms, a tap at 1500
                    // ms gives 500 and is dropped, while one at 2000 ms gives exactly 1000 and is
                    // accepted.
                    lastClickTime = currentTimeMillis
                    EventTracker.trackEvent("trending_topic_item_clicked", false)
                    // Opens the topic's deeplink; the tracked event sends only its fixed name and
                    // no topic data.
                    DeepLinkHandler.handleDeepLink(trendingTopic.deeplink)
                }
            },
        elevation = 4.dp,
        shape = RoundedCornerShape(10.dp)
    ) {
        Row(modifier = Modifier.padding(12.dp)) {
            Text(text = "${index + 1}.", style = headlineStyle(fontSize = 16.sp))
            Column(modifier = Modifier.fillMaxWidth().padding(start = 8.dp)) {
                Text(
                    text = trendingTopic.displayName ?: "Trending Topic",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = Color.Black,
                    style = semiboldTextStyle(fontSize = 16.sp)
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = trendingTopic.hashtag ?: "# Trending",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = semiboldTextStyle(
                        fontSize = 12.sp,
                        color = colorResource(R.color.color_0087C3)
                    )
                )
                Spacer(modifier = Modifier.height(2.dp))
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // A count of zero or less hides its text entirely, so a topic with neither
                    // count shows only the arrow on this row.
                    if(trendingTopic.postCount > 0) {
                        Text(
                            text = stringResource(R.string.posts, trendingTopic.postCount),
                            color = Color.Black,
                            style = regularTextStyle(
                                fontSize = 12.sp,
                                color = colorResource(R.color.icon_color_717171)
                            )
                        )
                    }
                    // The dot separator is drawn only when a post count precedes the activity
                    // count.
                    if(trendingTopic.activityCount > 0) {
                        if(trendingTopic.postCount > 0) Box(modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(2.dp)
                            .background(Color.Black, CircleShape))
                        Text(
                            text = stringResource(R.string.activities, trendingTopic.activityCount),
                            color = Color.Black,
                            style = regularTextStyle(
                                fontSize = 12.sp,
                                color = colorResource(R.color.icon_color_717171)
                            )
                        )
                    }
                    // The weighted spacer pushes the arrow to the row's right edge whichever
                    // counts are shown.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        imageVector = Icons.Rounded.KeyboardArrowRight,
                        tint = colorResource(R.color.icon_color_717171),
                        contentDescription = "right"
                    )
                }
            }
        }
    }
}

/**
 * Builds the whole card from trendingTopicsDataConfig. onComplete is never called here; it is only
 * forwarded to TrendingScrollHighlight when share is pressed.
 */
@Composable
fun TrendingTopicsCard(
    trendingTopicsDataConfig: TrendingTopicsDataConfig,
    onComplete: () -> Unit = {}
) {
    val gridState = rememberLazyGridState()
    // Kept as a MutableState object, not just delegated, so the same instance can be handed to
    // every grid item and to TrendingScrollHighlight while visible reads it here for padding and
    // footer choice.
    val visibleState = remember { mutableStateOf(false) }
    var visible by visibleState
    val coroutineScope = rememberCoroutineScope()
    // The full screen width in dp becomes the highlighted size and 80% of it the normal size; on a
    // 400 dp screen that is 400 dp and 320 dp, both passed to every grid item.
    val highlightedItemSize = LocalConfiguration.current.screenWidthDp.dp
    val itemSize = highlightedItemSize * 0.8f

    // Two-colour source label used only in the footer shown once visible is true; both colours
    // come from resources.
    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.app_primary_color)
            )
        ) {
            append("स्रोत: ")
        }
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.color_0191A8)
            )
        ) {
            append("डेमो ऐप")
        }
    }

    // Keyed on the config, so a new config resets the grid to its first item, while recomposing
    // with the same config does not scroll again.
    LaunchedEffect(trendingTopicsDataConfig) {
        gridState.scrollToItem(0)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title falls back to a fixed default when data, header or title is null.
            Text(
                text = trendingTopicsDataConfig.data?.header?.title ?: "Trending Topics",
                color = Color.Black,
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(Font(R.font.sans_light)),
                letterSpacing = 0.015.em
            )
            Spacer(modifier = Modifier.width(4.dp))
            AppImage(
                image = R.drawable.ic_trending,
                modifier = Modifier.height(19.dp)
            )
        }
        Box(modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally)) {
            // The subtitle is drawn only when present, aligned to the top of a Box whose banner
            // image is drawn after it.
            trendingTopicsDataConfig.data?.header?.subTitle?.let {
                Text(
                    text = trendingTopicsDataConfig.data!!.header!!.subTitle!!,
                    color = Color.Black,
                    style = headlineStyle(
                        fontSize = 32.sp,
                        letterSpacing = 0.015.em
                    ),
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
            AppImage(
                image = "https://media.example/input/1735639711338_808812.webp",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        // A fixed 430 dp height is split into four rows; items fill each column top to bottom and
        // the grid scrolls sideways, so eight topics take two columns.
        LazyHorizontalGrid(
            modifier = Modifier
                .fillMaxWidth()
                .height(430.dp),
            state = gridState,
            rows = GridCells.Fixed(4),
            contentPadding = if (visible) PaddingValues(0.dp) else PaddingValues(
                start = 16.dp,
                end = 16.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The item count comes from the topics list size, so a null data or topics list gives
            // an empty grid; each cell receives its index and the whole config rather than a
            // single topic.
            trendingTopicsDataConfig.data?.topics?.size?.let { count ->
                items(count = count) { index ->
                    with(TrendingTopicGridItem(
                        highlightedItemSize,
                        itemSize,
                        trendingTopicsDataConfig,
                        visibleState
                    )) { Content(index) }
                }
            }
        }
        // The weighted Box takes the height left below the grid and pins either the button or the
        // footer to its bottom.
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()) {
            if(!visible) {
                HorizontalButton(
                    modifier = Modifier
                        .padding(bottom = 14.dp)
                        .align(Alignment.BottomCenter), shape = RoundedCornerShape(12.dp),
                    backgroundColor = colorResource(id = R.color.color_0087C3),
                    image = R.drawable.whatsapp_svg,
                    text = stringResource(R.string.share),
                    onClick = {
                        EventTracker.trackEvent("trending_topic_card_clicked", false)
                        coroutineScope.launch {
                            // Runs in the scope tied to this composition, so it is cancelled if
                            // the card leaves composition; each tap before visible turns true
                            // launches another run.
                            TrendingScrollHighlight(gridState, onComplete, visibleState)
                        }
                    }
                )
            } else {
                // Replaces the button once visible is true: the source label sits on the left and
                // the fixed user-count text is pushed right by the weighted spacer.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.color_CEE8EC))
                        .padding(horizontal = 16.dp, vertical = 10.dp)) {
                    Material3Text(
                        text = annotatedString,
                        style = mediumTextStyle(fontSize = 16.sp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Material3Text(
                        text = "1 करोड़+ यूजर",
                        style = semiboldTextStyle(fontSize = 16.sp)
                    )
                }

            }
        }
    }
}
