/*
 * Parcelable, Gson-mapped widget config whose single User is read from the JSON key "data", with a
 * non-null id and type taken from "id" and "ty".
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileWidgetDataConfig(
    @SerializedName("id")
    override val id: String, // widget id
    @SerializedName("ty")
    override val type: String, //widget type
    @SerializedName("data")
    val user: User?,
) : WidgetDataConfig()
