/*
 * Wraps the ad data as a feed widget config with type code 125, keyed by the ad data's id.
 */
package com.android.zero.common.ads

import com.android.zero.feed.domain.data.WidgetViewConfig

class CustomFeedAdViewConfig(val customFeedAdDataConfig: CustomFeedAdDataConfig) : WidgetViewConfig() {
    override fun getTypeInt(): Int
        = 125
    override fun getKey(): String?
        = customFeedAdDataConfig.id
}
