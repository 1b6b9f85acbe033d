/*
 * Wraps a GroupMemberCard from the domain model package as parcelable widget config; Gson fills
 * id, type and data from the JSON keys id, ty and data.
 */
package com.android.zero.community.data.model

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.community.domain.model.GroupMemberCard
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupMemberCardDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: GroupMemberCard?
) : WidgetDataConfig()
