/*
 * Shows a horizontal row of cards whose data is paged in by GenericViewModelCompose. On first
 * composition, and again whenever refresh changes, the row jumps back to the start and the view
 * model is asked to load initialUrl. The data list and loading flag come from the view model's
 * state flows. Once the first visible card comes within three of the end, the next page is
 * requested. Five circular shimmer placeholders stand in for the cards while nothing has loaded
 * yet.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.share.shimmerEffect
import com.android.zero.R
import com.android.zero.viewmodels.GenericViewModelCompose

@Composable
fun GlobalLazyRow(
    modifier: Modifier = Modifier,
    initialUrl: String,
    refresh: Boolean = false,
) {
    val listState = rememberLazyListState()
    val viewModel = viewModel<GenericViewModelCompose>()

    // Scrolling to item 0 before reloading makes a refreshed list start from its beginning rather
    // than an old offset.
    LaunchedEffect(Unit, refresh) {
        listState.scrollToItem(0)
        viewModel.loadUrl(initialUrl)
    }

    val dataList by viewModel.dataList.collectAsState()
    val loading by viewModel.loading.collectAsState()

    // derivedStateOf makes readers react only when the index itself changes, not on every scroll
    // frame.
    val firstVisibleItem = remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0 } }

    // Keyed on the index, so loadNext runs at most once per new index. For example, with 20 items
    // it fires when the first visible index reaches 17 or more.
    LaunchedEffect(firstVisibleItem.value) {
        if (dataList.isNotEmpty() && firstVisibleItem.value >= dataList.size - 3) {
            viewModel.loadNext()
        }
    }

    LazyRow(
        state = listState,
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // When the list is empty and not loading, the else branch renders zero items, leaving the
        // row blank.
        if (dataList.isEmpty() && loading) {
            // Initial Shimmer
            items(5) {
                ShimmerItem()
            }
        } else {
            // Visible Items
            items(dataList.size) { index ->
                val item = dataList[index]
                SetComposeCard(item)
            }
        }
    }
}

/**
 * Draws one 78dp circular placeholder with a 1.5dp white border over a grey fill.
 */
@Composable
fun ShimmerItem() {
    // shimmerEffect comes after clip in the chain, so it is drawn inside the 78dp circle.
    Box(
        modifier = Modifier
            .border(
                width = 1.5.dp,
                color = colorResource(R.color.white),
                shape = CircleShape
            )
            .size(78.dp)
            .background(colorResource(R.color.color_72666A), shape = CircleShape)
            .clip(CircleShape)
            .shimmerEffect()
    )
}
