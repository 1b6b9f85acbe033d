/*
 * Describes one pin-details card as Gson parses it and as it is passed around as a Parcelable.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson maps the JSON key ty onto type. pinDetail, creator and data default to null, and the card
 * view skips each one that is null.
 */
@Parcelize
data class ListPinDetailsCardWidgetDataConfig constructor(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("pinDetail")
    val pinDetail: ProfilePinModel? = null,
    @SerializedName("creator")
    val creator: User? = null,
    @SerializedName("data")
    val data: PinCardDetail? = null
): WidgetDataConfig()
