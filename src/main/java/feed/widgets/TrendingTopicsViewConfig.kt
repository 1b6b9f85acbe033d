/*
 * Wraps a TrendingTopicsDataConfig as a feed widget config keyed by its id, type code 158; being a
 * data class, equality follows the wrapped config.
 */
package feed.widgets

import com.android.zero.customview.data.TrendingTopicsDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

data class TrendingTopicsViewConfig(val trendingTopicsDataConfig: TrendingTopicsDataConfig) :
    WidgetViewConfig() {

    override fun getTypeInt(): Int {
        return 158
    }

    override fun getKey(): String? {
        return trendingTopicsDataConfig.id
    }
}
