package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.NotificationWidgetDataConfig

class NotificationWidgetViewConfig(
    val notificationWidgetDataConfig: NotificationWidgetDataConfig
) : WidgetViewConfig() {

    override val typeInt: Int
        get() = 109

    /**
     * Null whenever the data config has no id.
     */
    override val key: String?
        get() = notificationWidgetDataConfig.id
}
