/*
 * Adapts a trending pins card data config to a widget view config, keyed by that config's id, with
 * the constant type number 128.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.TrendingPinsCardWidgetDataConfig

class TrendingPinsCardWidgetViewConfig(val trendingPinsCardDataConfig: TrendingPinsCardWidgetDataConfig): WidgetViewConfig() {
    override fun getKey(): String? {
        return trendingPinsCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 128
    }
}
