/*
 * Widget view config for a comm card that reports type 135 and uses the data config's id as its
 * key.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.CommCardWidgetDataConfig

class CommCardWidgetViewConfig(val commCardDataConfig: CommCardWidgetDataConfig):WidgetViewConfig() {
    override fun getTypeInt(): Int {
        return 135
    }

    override fun getKey(): String? {
        return commCardDataConfig.id
    }
}
