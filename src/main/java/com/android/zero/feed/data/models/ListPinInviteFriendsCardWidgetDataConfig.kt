/*
 * Holds the id and type of an invite-friends card for Gson parsing and parceling.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson reads type from the JSON key ty.
 */
@Parcelize
data class ListPinInviteFriendsCardWidgetDataConfig constructor(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String
): WidgetDataConfig()
