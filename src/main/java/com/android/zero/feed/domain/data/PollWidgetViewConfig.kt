/*
 * Wraps a poll data config as a feed widget that reports type 138 and is keyed by the config's id.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.PollWidgetDataConfig

class PollWidgetViewConfig(
    val pollWidgetDataConfig: PollWidgetDataConfig
) : WidgetViewConfig() {

    override fun getTypeInt(): Int
        = 138

    override fun getKey(): String?
        = pollWidgetDataConfig.id
}
