/*
 * Wraps meeting item data for the feed, keyed by item id, with fixed type 121.
 */
package com.android.zero.call

import com.android.zero.feed.domain.data.WidgetViewConfig

class MeetingWidgetViewConfig(val meetingItemDataConfig: MeetingItemDataConfig) :
    WidgetViewConfig() {
    override fun getKey(): String?
        = meetingItemDataConfig.id

    override fun getTypeInt(): Int
        = 121
}
