/*
 * Fills a lazy list with one item per entry of the current config list, each drawn by
 * CommentItemContent, followed by one trailing item from FeedCardSingletons.spacerLambda.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.android.zero.common.base.data.WidgetDataConfig

class LazyLeaderListBuilder(
    private val configsState: MutableState<List<WidgetDataConfig>>,
    private val listState: LazyListState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = configsState.value.size,
            itemContent = CommentItemContent(listState, configsState)
        )
        // This is added after all the config items, so it is always the last entry in the list.
        scope.item(content = FeedCardSingletons.spacerLambda)
    }
}
