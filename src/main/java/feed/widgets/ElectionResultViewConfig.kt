/*
 * Wraps an ElectionResultDataConfig as a feed widget config, keyed by that data's id, with fixed
 * view type code 146.
 */
package feed.widgets

import com.android.zero.customview.data.ElectionResultDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class ElectionResultViewConfig(
    val electionResultData: ElectionResultDataConfig,
) : WidgetViewConfig() {
    override fun getKey(): String? {
        return electionResultData.id
    }

    override fun getTypeInt(): Int {
        return 146
    }
}
