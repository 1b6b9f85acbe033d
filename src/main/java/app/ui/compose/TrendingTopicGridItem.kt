/*
 * Grid cell that renders one trending topic from config, with its width chosen by a shared
 * selection flag.
 */
package app.ui.compose

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.android.zero.customview.data.TrendingTopicsDataConfig

class TrendingTopicGridItem(
    private val selectedWidth: Dp,
    private val unselectedWidth: Dp,
    private val config: TrendingTopicsDataConfig,
    private val isSelected: MutableState<Boolean>
) {

    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // Reading isSelected.value recomposes the cell when the flag changes. The !! operators
        // throw if config data or topics is null, and index must lie within topics.
        TrendingTopicItem(
            modifier = Modifier.width(if (isSelected.value) selectedWidth else unselectedWidth),
            index = index,
            trendingTopic = config.data!!.topics!![index]
        )
    }

}
