/*
 * Wraps a details card data config as a widget view config of type 129, keyed by that config's id.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.ListPinDetailsCardWidgetDataConfig

class ListPinDetailsCardWidgetViewConfig(
    val listPinDetailsCardDataConfig: ListPinDetailsCardWidgetDataConfig
) : WidgetViewConfig() {
    override fun getTypeInt(): Int {
        return 129
    }

    override fun getKey(): String? {
        return listPinDetailsCardDataConfig.id
    }
}
