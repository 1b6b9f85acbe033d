/*
 * Carries twelve optional text fields, each read by Gson from the JSON key matching its property
 * name; viewGroupVisibility is kept as a raw String, not a Boolean.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PinSelectionText(
    @SerializedName("title")
    val title: String?,

    @SerializedName("subTitle")
    val subTitle: String?,

    @SerializedName("whomDoYouSupport")
    val whomDoYouSupport: String?,

    @SerializedName("supportPins")
    val supportPins: String?,

    @SerializedName("createNewPin")
    val createNewPin: String?,

    @SerializedName("applyPin")
    val applyPin: String?,

    @SerializedName("pinDescription")
    val pinDescription: String?,

    @SerializedName("giveName")
    val giveName: String?,

    @SerializedName("enterName")
    val enterName: String?,

    @SerializedName("saveButton")
    val saveButton: String?,

    @SerializedName("viewGroupVisibility")
    val viewGroupVisibility: String?,

    @SerializedName("iSupportText")
    val iSupportText: String?,
) : BaseModel()
