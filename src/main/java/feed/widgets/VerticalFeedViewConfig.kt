/*
 * Wraps a VerticalFeedDataConfig as a feed widget config, taking its key from that data's id and
 * type code 151.
 */
package feed.widgets

import com.android.zero.customview.data.VerticalFeedDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class VerticalFeedViewConfig(val dataConfig: VerticalFeedDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return dataConfig.id
    }

    override fun getTypeInt(): Int {
        return 151
    }
}
