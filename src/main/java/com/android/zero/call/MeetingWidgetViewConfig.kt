package com.android.zero.call

import com.android.zero.feed.domain.data.WidgetViewConfig

class MeetingWidgetViewConfig(val meetingItemDataConfig: MeetingItemDataConfig) :
    WidgetViewConfig() {
    /**
     * Configs for items with the same id share a key.
     */
    override val key: String
        get() = meetingItemDataConfig.id

    /**
     * Every meeting config reports the same fixed type.
     */
    override val typeInt: Int
        get() = 121
}
