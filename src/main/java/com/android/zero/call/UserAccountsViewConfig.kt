package com.android.zero.call

import com.android.zero.feed.domain.data.WidgetViewConfig

class UserAccountsViewConfig(val userAccountDataConfig: UserAccountDataConfig) : WidgetViewConfig() {
    /**
     * Nullable because the data id may be null.
     */
    override val key: String?
        get() = userAccountDataConfig.id

    override val typeInt: Int
        get() = 123
}
