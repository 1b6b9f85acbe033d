/*
 * Wraps online-users list data for the feed, keyed by its id, with fixed type number 115.
 */
package com.android.zero.call

import com.android.zero.feed.domain.data.WidgetViewConfig

class OnlineUsersListViewConfig(val onlineUsersListDataConfig: OnlineUsersListDataConfig) :
    WidgetViewConfig() {
    override fun getKey(): String? {
        return onlineUsersListDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 115
    }
}
