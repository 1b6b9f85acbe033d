/*
 * Wraps a HeadlineDataConfig as a feed widget config, exposing the data's id as key and type code
 * 157.
 */
package feed.widgets

import com.android.zero.customview.data.HeadlineDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class HeadlineViewConfig(val headlineDataConfig: HeadlineDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return headlineDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 157
    }

}
