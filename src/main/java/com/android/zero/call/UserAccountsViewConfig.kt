/*
 * Wraps one account entry for the feed, keyed by its id, with a fixed type number.
 */
package com.android.zero.call

import com.android.zero.feed.domain.data.WidgetViewConfig

class UserAccountsViewConfig(val userAccountDataConfig: UserAccountDataConfig) : WidgetViewConfig() {
    override fun getKey(): String?
        = userAccountDataConfig.id

    override fun getTypeInt(): Int
        = 123
}
