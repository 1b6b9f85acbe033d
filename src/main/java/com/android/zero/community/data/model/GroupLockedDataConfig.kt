/*
 * Wraps GroupLockedData as parcelable widget config, which Gson fills from the JSON keys id, ty
 * and data.
 */
package com.android.zero.community.data.model

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupLockedDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: GroupLockedData?
) : WidgetDataConfig()
