package app.ui.compose

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.android.zero.models.HeadlinesCardData
import com.android.zero.models.TabsItem

/**
 * Item content for the headlines grid.
 *
 * Shows the headline at the given index of the selected tab. While 'popupVisible'
 * is true the item uses 'expandedWidth', otherwise 'collapsedWidth'.
 */
fun HeadlinesGridItemContent(
    selectedTab: MutableState<TabsItem?>,
    gridState: LazyGridState,
    popupVisible: MutableState<Boolean>,
    expandedWidth: Dp,
    collapsedWidth: Dp,
    cardData: HeadlinesCardData,
    onClick: () -> Unit
): @Composable LazyGridItemScope.(index: Int) -> Unit = { index ->
        // Retrieve the specific headline item from the selected tab using the current index
        val headline = selectedTab.value?.headlines?.get(index)

        // Grid item width depends on whether the popup is visible.
        HeadlineItem(
            lazyGridState = gridState,
            headlineItem = headline,
            modifier = Modifier.width(
                if (popupVisible.value) expandedWidth else collapsedWidth
            ),
            fromPopup = cardData.isFromPopup,
            popupVisible = popupVisible,
            onClick = onClick
        )
}
