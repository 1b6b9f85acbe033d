/*
 * Web card widget view config with the fixed view type 126, keyed by its data config's id.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.WebCardWidgetDataConfig

class WebCardWidgetViewConfig(
    val webCardViewConfig: WebCardWidgetDataConfig
) : WidgetViewConfig() {
    override fun getTypeInt() = 126

    override fun getKey() = webCardViewConfig.id
}
