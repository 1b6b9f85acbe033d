/*
 * Wraps a notification data config as a feed widget that reports type 109 and uses the config's id
 * as its key.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.NotificationWidgetDataConfig

class NotificationWidgetViewConfig(
    val notificationWidgetDataConfig: NotificationWidgetDataConfig
) : WidgetViewConfig() {

    override fun getTypeInt(): Int
        = 109

    override fun getKey(): String?
        = notificationWidgetDataConfig.id
}
