/*
 * Wraps a CreationItemDataConfig as a feed widget config, taking its key from that data's id and
 * type code 147.
 */
package feed.widgets

import com.android.zero.customview.data.CreationItemDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class CreationItemViewConfig(val createItemDataConfig: CreationItemDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? {
        return createItemDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 147
    }
}
