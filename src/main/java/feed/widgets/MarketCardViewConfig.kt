/*
 * Wraps a MarketCardDataConfig as a feed widget config, taking its key from the data's id and type
 * code 154.
 */
package feed.widgets

import com.android.zero.customview.data.MarketCardDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class MarketCardViewConfig(val marketCardDataConfig: MarketCardDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return marketCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 154
    }

}
