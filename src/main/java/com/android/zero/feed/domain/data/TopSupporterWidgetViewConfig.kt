/*
 * Adapts a top supporter data config to a widget view config, keyed by its id, with the constant
 * type number 142.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.TopSupporterDataConfig

class TopSupporterWidgetViewConfig(val topSupporterDataConfig: TopSupporterDataConfig): WidgetViewConfig() {
    override fun getKey(): String? {
        return topSupporterDataConfig.id
    }

    override fun getTypeInt(): Int {
      return  142
    }
}
