/*
 * Wraps a GroupIntro as parcelable widget config; Gson maps the JSON keys id, ty and data, and
 * type is the only field declared non-null.
 */
package com.android.zero.community.data.model

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupIntroDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: GroupIntro?
) : WidgetDataConfig()
