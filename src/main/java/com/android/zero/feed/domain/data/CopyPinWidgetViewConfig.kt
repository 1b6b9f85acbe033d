/*
 * Exposes a CopyPinWidgetDataConfig to the list, keyed by its id and reporting view type 134.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.CopyPinWidgetDataConfig

/**
 * UI View config for pin widget
 * */
class CopyPinWidgetViewConfig(val copyPinDataConfig: CopyPinWidgetDataConfig) : WidgetViewConfig() {

    override fun getKey(): String? {
        return copyPinDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 134
    }
}
