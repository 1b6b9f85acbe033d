/*
 * Wraps an optional page-loading state as widget type 104; with no state, the key is null.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.PageLoadingDataConfig

data class PageLoadingWidgetViewConfig(val loadState: PageLoadingDataConfig?) : WidgetViewConfig() {

    override fun getTypeInt(): Int
        = 104

    override fun getKey(): String?
        = loadState?.id
}
