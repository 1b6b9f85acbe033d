/*
 * Adapts a quote feed card data config to a widget view config, keyed by its id, with the constant
 * type number 141.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.QuoteFeedCardWidgetDataConfig

class QuoteFeedCardWidgetViewConfig(val quoteCardDataConfig: QuoteFeedCardWidgetDataConfig): WidgetViewConfig() {
    override fun getKey(): String? {
        return quoteCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 141
    }
}
