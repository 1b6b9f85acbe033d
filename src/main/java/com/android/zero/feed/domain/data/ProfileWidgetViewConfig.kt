/*
 * Adapts a profile widget data config to a widget view config keyed by the config's id, choosing
 * the type number from the config's type string.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.ProfileWidgetDataConfig

class ProfileWidgetViewConfig(val profileWidgetDataConfig: ProfileWidgetDataConfig): WidgetViewConfig() {
    override fun getKey(): String? {
        return profileWidgetDataConfig.id
    }

    override fun getTypeInt(): Int {
        // Only "profile" yields 108; "user_card" and any other value both yield 112.
        return when(profileWidgetDataConfig.type){
            "profile" -> 108
            "user_card" -> 112
            else -> 112
        }
    }
}
