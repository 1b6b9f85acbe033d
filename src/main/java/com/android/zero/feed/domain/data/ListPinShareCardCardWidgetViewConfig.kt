/*
 * Wraps a share card data config as a widget view config of type 131, keyed by that config's id.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.ListPinShareCardCardWidgetDataConfig

class ListPinShareCardCardWidgetViewConfig(
    val listPinShareCardDataConfig: ListPinShareCardCardWidgetDataConfig
) : WidgetViewConfig() {
    override fun getTypeInt(): Int {
        return 131
    }

    override fun getKey(): String? {
        return listPinShareCardDataConfig.id
    }
}
