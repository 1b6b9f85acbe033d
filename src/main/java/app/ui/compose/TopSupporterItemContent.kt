package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.android.zero.feed.data.models.TopSupporterDataConfig

/**
 * Row content for a lazy list whose row index selects the supporter.
 */
@Composable
fun LazyItemScope.TopSupporterItemContent(
    topSupporterConfig: TopSupporterDataConfig,
    index: Int,
) {
    // `index` must be below the size of `supporterInitialList`, or the lookup throws.
    SupporterUserItem(topSupporterConfig.supporterInitialList!![index])
}
