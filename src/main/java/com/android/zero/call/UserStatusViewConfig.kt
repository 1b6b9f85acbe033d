/*
 * Wraps an online_status widget's data for the feed list: the data's id is the item key, and the
 * view type is always USERS_STATUS.
 */
package com.android.zero.call

import com.android.zero.common.base.data.WidgetTypeInt
import com.android.zero.feed.domain.data.WidgetViewConfig

class UserStatusViewConfig(val userStatusSetterDataConfig: UserStatusSetterDataConfig) : WidgetViewConfig() {
    override fun getKey(): String? = userStatusSetterDataConfig.id

    override fun getTypeInt(): Int = WidgetTypeInt.USERS_STATUS
}
