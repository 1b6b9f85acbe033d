/*
 * Holds one trending tab parsed from JSON by Gson: its id, optional name and pins, passable as a
 * Parcelable.
 */
package com.android.zero.feed.data.models.dto

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrendingPinsModel(
    @SerializedName("tabId")
    var tabId: String,
    @SerializedName("tabName")
    var tabName: String? = "",
    @SerializedName("pins")
    var pins: List<ProfilePinModel>? = null
) : BaseModel()
