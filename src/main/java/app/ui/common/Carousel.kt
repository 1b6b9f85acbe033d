/*
 * Shows items of a list in a horizontal pager, with optional dot indicators and optional timed
 * auto-scrolling. ShuruCarousel limits the page range used by the dots and the auto-scroll to at
 * most count items. Each auto-scroll cycle runs autoScrollCoroutine inside a LaunchedEffect keyed
 * on a target-page state. When the coroutine writes the next page into that state, the key changes
 * and the next cycle starts. Dragging the pager removes the effect, and releasing it starts the
 * cycle again.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.android.zero.R
import kotlinx.coroutines.launch
import kotlin.math.min

@Composable
fun DotIndicators(count: Int, pagerState: PagerState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Resolved once per Row composition rather than once for each dot.
        val activeColor = colorResource(R.color.gray_v1)
        val inactiveColor = colorResource(R.color.color_BABABA)
        // Reading currentPage here makes the dots recompose when the page changes.
        repeat(count) { index ->
            // Highlight the dot of the current page
            val color = if (pagerState.currentPage == index) {
                activeColor
            } else {
                inactiveColor
            }

            Box(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(color),
            )
        }
    }
}

@Composable
fun <T> ShuruCarousel(
    list: List<T>,
    count: Int = 10,
    autoScrollDelay: Long? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 10.dp),
    itemSpacing: Dp = 5.dp,
    modifier: Modifier = Modifier,
    showIndicators: Boolean = true,
    pagerState: PagerState = rememberPagerState(0) { list.size },
    renderItem: @Composable (item: T, modifier: Modifier) -> Unit,
) {
    // For example, a list of 3 with count 10 gives 3, and a list of 15 gives 10. The dots and the
    // auto-scroll wrap point use this value.
    val pageCount = min(list.size, count)

    if (autoScrollDelay != null) {
        // This is true only while the user is dragging the pager.
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

        // During a drag this branch leaves composition, which cancels any pending delay or
        // animation. The pageCount check avoids calling mod with 0, which would throw.
        if (!isDragged && pageCount > 0) {
            // Forgotten when the branch leaves composition, so the target restarts at the current
            // page after a drag.
            val indexOfCarouselItemToScroll = remember { mutableStateOf(pagerState.currentPage) }

            // The key is the target page. Writing the next page into it restarts this effect. With
            // pageCount 1 the next page is always 0, so the key stays 0 and only one cycle runs.
            LaunchedEffect(indexOfCarouselItemToScroll.value) {
                launch {
                    autoScrollCoroutine(
                        delayMillis = autoScrollDelay,
                        pagerState = pagerState,
                        pageCount = pageCount,
                        currentTarget = indexOfCarouselItemToScroll,
                    )
                }
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The pager's own page count comes from pagerState, which by default is list.size, not
        // pageCount.
        HorizontalPager(
            state = pagerState,
            contentPadding = contentPadding,
            pageSpacing = itemSpacing,
        ) { page ->
            renderItem(list[page], Modifier)
        }
        if (showIndicators) {
            // One dot is drawn per page in the capped range.
            DotIndicators(count = pageCount, pagerState)
        }
    }
}
