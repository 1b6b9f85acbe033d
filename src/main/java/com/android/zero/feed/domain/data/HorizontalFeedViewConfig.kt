/*
 * Wraps a HorizontalFeedDataConfig as a widget view config with type number 139, keyed by the
 * wrapped config's id.
 */
package com.android.zero.feed.domain.data

import androidx.compose.runtime.internal.StabilityInferred

import com.android.zero.feed.data.models.HorizontalFeedDataConfig

@StabilityInferred(parameters = 0)
class HorizontalFeedViewConfig(val dataConfig: HorizontalFeedDataConfig): WidgetViewConfig() {

    override fun getTypeInt(): Int
        = 139

    override fun getKey(): String?
        = dataConfig.id

}
