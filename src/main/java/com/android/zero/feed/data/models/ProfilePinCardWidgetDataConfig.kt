/*
 * Gson-mapped, parcelable widget config that carries a user's active pins and optional title,
 * subtitle, info and join-pin text, with the id and type read from the short JSON keys "id" and
 * "ty".
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * activePins is a mutable list, and a data-class copy() shares that same list rather than
 * duplicating it.
 */
@Parcelize
data class ProfilePinCardWidgetDataConfig(
    @SerializedName("id")
    override val id: String?, // widget id
    @SerializedName("ty")
    override val type: String, //widget type

    @SerializedName("activePins")
    val activePins: MutableList<ProfilePinModel> = mutableListOf(),
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("joinPin")
    val joinPin: String? = null,
) : WidgetDataConfig()
