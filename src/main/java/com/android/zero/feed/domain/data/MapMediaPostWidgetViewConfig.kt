/*
 * Reuses the media post widget view config with the same data config, overriding only the reported
 * view type, which is 103.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

class MapMediaPostWidgetViewConfig(
    override val mediaPostWidgetDataConfig: MediaPostWidgetDataConfig
) : MediaPostWidgetViewConfig() {
    override fun getTypeInt(): Int
        = 103
}
