/*
 * Wraps one data config for the feed, keyed by its id, with a fixed type number.
 */
package com.android.zero.call

import com.android.zero.feed.domain.data.WidgetViewConfig

class ShuruBaatWidgetViewConfig(val shuruBaatDataConfig: ShuruBaatDataConfig) : WidgetViewConfig() {
    override fun getKey(): String?
        = shuruBaatDataConfig.id

    override fun getTypeInt(): Int
        = 118
}
