/*
 * Adapts a profile pin card data config to a widget view config, keyed by that config's id, with
 * the constant type number 127.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.ProfilePinCardWidgetDataConfig

class ProfilePinCardWidgetViewConfig(val profilePinCardDataConfig: ProfilePinCardWidgetDataConfig): WidgetViewConfig() {
    override fun getKey(): String? {
        return profilePinCardDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 127
    }
}
