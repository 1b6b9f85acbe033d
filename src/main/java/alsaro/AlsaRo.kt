/*
 * Shows the widgets held by AlsaRoViewModel as a vertical or horizontal lazy list. The view model
 * is first given the initial list and next link, and its widget flow is then observed as state.
 * Each item built near the end of the list asks the view model to load more. A spinner follows the
 * list while the view model reports loading, and only supporter widgets draw anything.
 */
package alsaro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.models.ListOrientation
import app.ui.compose.SelfSupporterUserItem
import app.ui.compose.SupporterUserItem
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.dtos.response.SupporterDataConfig
import com.android.zero.dtos.response.UserType
import com.android.zero.viewmodels.AlsaRoViewModel

@Composable
fun AlsaRoContent(
    initialList: List<WidgetDataConfig>?,
    next: String?,
    orientation: ListOrientation = ListOrientation.VERTICAL,
    alsaRoViewModel: AlsaRoViewModel
) {
    // This call runs on every recomposition of this function, with the same initial list and next
    // link each time.
    alsaRoViewModel.loadInitialData(dataList = initialList, nextUrl = next)
    // Collecting the view model's widget flow as state means a new list recomposes the items
    // below.
    val widgets = alsaRoViewModel.widgetList.collectAsState()
    // The same horizontal padding is used for both orientations.
    var modifier = Modifier.padding(horizontal = 8.dp)
    when (orientation) {
        ListOrientation.VERTICAL -> {
            LazyColumn(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(18.dp),
            ) {
                // A null list gives no items and no spinner. Binding any of the last three items
                // calls loadMore: with 20 widgets, indices 17, 18 and 19 meet index > 16.
                widgets.value?.let { widgetList ->
                    items(
                        count = widgetList.size,
                        itemContent = { index ->
                            if (index > widgetList.size - 4) alsaRoViewModel.loadMore()
                            widgetList[index].apply {
                                // Only the "supporters" type is drawn here, always with
                                // SupporterUserItem. The cast throws if such an item is not a
                                // SupporterDataConfig.
                                when (this.type) {
                                    "supporters" -> {
                                        SupporterUserItem(supporter = this as SupporterDataConfig)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    )
                    // Adds one trailing spinner item while the view model reports loading.
                    if (alsaRoViewModel.isLoading.value) item {
                        CircularProgressIndicator()
                    }
                }
            }
        }
        // Paging and the spinner work as in the vertical list, but spacing is tighter and
        // supporter items are split by user type.
        ListOrientation.HORIZONTAL -> {
            LazyRow(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                widgets.value?.let { widgetList ->
                    items(
                        count = widgetList.size,
                        itemContent = { index ->
                            if (index > widgetList.size - 4) alsaRoViewModel.loadMore()
                            when (widgetList[index].type) {
                                "banner" -> {

                                }
                                "supporters" -> {
                                    (widgetList[index] as SupporterDataConfig).run {
                                        // userType is a string compared with the enum constant's
                                        // name, so only the exact value "SELF" picks the self
                                        // layout.
                                        when (userType) {
                                            UserType.SELF.name -> {
                                                SelfSupporterUserItem(this)
                                            }
                                            else -> {
                                                SupporterUserItem(this)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    )
                    if (alsaRoViewModel.isLoading.value) item {
                        CircularProgressIndicator()
                    }
                }
            }
        }
        else -> {}
    }
}
