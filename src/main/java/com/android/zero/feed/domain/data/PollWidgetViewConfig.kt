package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.PollWidgetDataConfig

class PollWidgetViewConfig(
    val pollWidgetDataConfig: PollWidgetDataConfig
) : WidgetViewConfig() {

    override val typeInt: Int
        get() = 138

    /**
     * Null whenever the data config has no id.
     */
    override val key: String?
        get() = pollWidgetDataConfig.id
}
