package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.android.zero.feed.data.models.TopSupporterDataConfig

/**
 * Row content for a lazy list whose row index selects the supporter.
 */
class TopSupporterItemContent(
    private val topSupporterConfig: TopSupporterDataConfig,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        // `p2` is the row index and must be below the size of `supporterInitialList`, or the
        // lookup throws.
        SupporterUserItem(topSupporterConfig.supporterInitialList[p2])
    }
}
