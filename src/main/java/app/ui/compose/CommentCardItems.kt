/*
 * Renders one comment card per lazy-list index: invoke, an extension on LazyItemScope, takes the
 * comment at that index from config, draws it through CommentWidgetCard.CommentItem and follows it
 * with a 6dp gap.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.android.zero.customview.data.CommentCardDataConfig
import com.android.zero.feed.data.models.CommentWidgetDataConfig

class CommentCardItems(
    private val config: CommentCardDataConfig,
    private val listState: LazyListState
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The cast expects a non-null data chain holding a CommentWidgetDataConfig at every index
        // the list asks for; listState is passed through unchanged.
        CommentWidgetCard.CommentItem(
            commentData = config.data?.commentData?.data?.get(index) as CommentWidgetDataConfig,
            index = index,
            listState = listState
        )
        Spacer(modifier = Modifier.height(6.dp))
    }
}
