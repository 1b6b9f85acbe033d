/*
 * Shows a horizontally paged strip of images that advances every 8 seconds, wrapping to the first
 * page, and logs a shown event each time the current page changes. Each page is a CarouselImgItem,
 * which logs a click event and opens the item's deep link, at most once per second. When there is
 * more than one item, DotsIndicator draws a row of dots below the pager, using the pager's current
 * page as the selected index.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.permission.DeepLinkHandler
import app.share.EventTracker
import app.ui.common.AppImage
import com.android.zero.R
import com.android.zero.models.ImgCarouselItem
import kotlinx.coroutines.delay

@Composable
fun CarouselImgItem(imgCarouselItem: ImgCarouselItem) {

    // Remembered state read by the click lambda; starting at 0 lets the first click always pass the
    // cooldown check.
    var clickTimestamp by remember { mutableStateOf(0L) }

    AppImage(
        image = imgCarouselItem.imageUrl,
        modifier = Modifier
            .clickable {
                // The timestamp moves only on accepted clicks. Example: clicks at 5000 and 5600
                // ms; the second is ignored (600 < 1000), and a click at 6100 passes.
                val currentTime = System.currentTimeMillis()
                if (currentTime - clickTimestamp >= 1000) { // Cooldown of 1 second between clicks
                    clickTimestamp = currentTime
                    // The id is lowercased so the logged data matches the shown event, which
                    // lowercases the same id.
                    imgCarouselItem.id.lowercase().let { imageId ->
                        EventTracker.trackEventWithData(
                            "image_carousal_clicked",
                            imageId,
                            true
                        )
                    }
                    // Inside the cooldown branch, so a quick double tap opens the link once.
                    DeepLinkHandler.handleDeepLink(imgCarouselItem.deepLink)
                }
            }
            .padding(horizontal = 18.dp)
            .clip(RoundedCornerShape(20.dp))
            .fillMaxWidth()
            .defaultMinSize(minHeight = 90.dp),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unSelectedColor: Color
) {

    LazyRow(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every dot gets the same selected index, colours and count; only the index passed with
        // the item scope differs per dot.
        items(totalDots) { index ->
            DotIndicatorItem(
                selectedIndex,
                selectedColor,
                unSelectedColor,
                totalDots
            )(this, index)
        }
    }
}


@Composable
fun ImgCarouselCard(
    data: List<ImgCarouselItem>,
    trackShown: Boolean
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Starts at page 0, and the page count is read from data.size, so pages map one to one
        // onto list indices.
        val pagerState = rememberPagerState(0) { data.size }

        // Auto-scroll effect logic
        LaunchedEffect(Unit) {
            // Don't auto-scroll if there's only one item
            if (data.size <= 1) return@LaunchedEffect

            // In effect this loops until the effect's coroutine is cancelled when the card leaves
            // composition; delay is where cancellation takes hold.
            repeat(Int.MAX_VALUE) {
                delay(8000) // Wait for 8 seconds

                // Calculate the next page to move to
                val nextPage = (pagerState.currentPage + 1) % data.size
                // The page is read after the wait, so a manual swipe is counted. Example with 3
                // items on page 2: (2 + 1) % 3 = 0, so it animates back to the first page.
                pagerState.animateScrollToPage(nextPage)
            }
        }

        // Keyed on the current page, so this runs on first composition for page 0 and again on
        // every page change, including returns to a page already seen.
        LaunchedEffect(pagerState.currentPage) {
            if (trackShown) {
                data[pagerState.currentPage].id.lowercase().let { imageId ->
                    EventTracker.trackEventWithData(
                        "image_carousal_shown",
                        imageId,
                        true
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The weight gives the pager the height left over by the spacers and dots; one extra page
        // on each side is composed ahead of scrolling.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = pagerState,
            beyondViewportPageCount = 1
        ) { page ->
            if (page < data.size) {
                // The bounds check skips any page index outside the list.
                CarouselImgItem(imgCarouselItem = data[page])
            }
        }


        // The same 12 dp gap sits above and below the dots.
        val spaceWidth = 12
        Spacer(modifier = Modifier.height(spaceWidth.dp))


        // Dots appear only when there is more than one item, the same case in which auto-scroll
        // runs.
        if (data.size > 1) {
            DotsIndicator(
                totalDots = data.size,
                selectedIndex = pagerState.currentPage,
                selectedColor = colorResource(id = R.color.app_primary_color),
                unSelectedColor = Color.Gray
            )
        }

        Spacer(modifier = Modifier.height(spaceWidth.dp))
    }
}
