/*
 * Wraps a NotificationCardDataConfig as a feed widget config, whose key is the wrapped data's id
 * and type code always 150.
 */
package feed.widgets

import com.android.zero.customview.data.NotificationCardDataConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class NotificationCardViewConfig(val notificationCardDataConfig: NotificationCardDataConfig) :
    WidgetViewConfig() {
    override fun getKey(): String? {
        return notificationCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 150
    }
}
