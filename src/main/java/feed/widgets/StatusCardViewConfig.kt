/*
 * Wraps a StatusCardDataConfig as a feed widget config, keyed by that data's id, with type code
 * 152.
 */
package feed.widgets

import com.android.zero.customview.data.StatusCardDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class StatusCardViewConfig(val statusCardDataConfig: StatusCardDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return statusCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 152
    }
}
