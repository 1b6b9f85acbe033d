package com.android.zero.community.domain.data

import com.android.zero.common.base.data.WidgetDataConfig

/**
 * Callback for receiving newly added [WidgetDataConfig] items.
 */
interface ItemAddedListener {

    /**
     * Called when an item is added at the top of the list.
     */
    fun addAtTop(widgetDataConfig: WidgetDataConfig)

    /**
     * Called when an item is added at the bottom of the list.
     */
    fun addAtBottom(widgetDataConfig: WidgetDataConfig)
}
