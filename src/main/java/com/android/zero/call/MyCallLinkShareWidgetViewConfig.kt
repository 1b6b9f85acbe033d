/*
 * Wraps the call-link share data for the feed, keyed by its id, with fixed type number 120.
 */
package com.android.zero.call

import com.android.zero.feed.domain.data.WidgetViewConfig

class MyCallLinkShareWidgetViewConfig(val myCallLinkShareDataConfig: MyCallLinkShareDataConfig) :
    WidgetViewConfig() {
    override fun getKey(): String? {
        return myCallLinkShareDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 120
    }
}
