/*
 * Builds lazy list item content for comments. For each index it reads the config from
 * configsState, casts it to CommentWidgetDataConfig and passes it, together with the index and the
 * list state, to CommentWidgetCard.CommentItem. A config of any other type makes the cast throw.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.CommentWidgetDataConfig

internal fun CommentItemContent(
    listState: LazyListState,
    configsState: MutableState<List<WidgetDataConfig>>
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val config = configsState.value[index] as CommentWidgetDataConfig
    CommentWidgetCard.CommentItem(
        config,
        index,
        listState
    )
}
