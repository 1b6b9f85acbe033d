/*
 * Wraps an invite-friends card data config as a widget view config of type 130, whose key is the
 * config's id.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.ListPinInviteFriendsCardWidgetDataConfig

class ListPinInviteFriendsCardWidgetViewConfig(
    val listPinInviteFriendsCardDataConfig: ListPinInviteFriendsCardWidgetDataConfig
) : WidgetViewConfig() {
    override fun getTypeInt(): Int {
        return 130
    }

    override fun getKey(): String? {
        return listPinInviteFriendsCardDataConfig.id
    }
}
