package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.net.gzip.BaseRemoteDataSource
import app.ui.common.SetComposeCard
import com.android.zero.common.base.data.WidgetDataConfig

/**
 * Horizontal row of complaint stories: the widgets of the feed page at [feedUrl], each drawn by
 * SetComposeCard (complaint posts and nudges as story circles). The page is loaded again whenever
 * the url changes or the story sheet is shown again ([isStoryV2Shown]); until it arrives, or when
 * it fails, the row is empty.
 */
@Composable
fun ComplainStories(
    modifier: Modifier = Modifier,
    feedUrl: String,
    isStoryV2Shown: Boolean = false
) {
    val stories = remember(feedUrl) { mutableStateOf<List<WidgetDataConfig>>(emptyList()) }
    LaunchedEffect(feedUrl, isStoryV2Shown) {
        val page = try {
            BaseRemoteDataSource.asyncGetFeedPage(feedUrl)
        } catch (e: Exception) {
            null
        }
        page?.feedPageResponse?.data?.let { stories.value = it }
    }
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(stories.value) { story ->
            SetComposeCard(story)
        }
    }
}
