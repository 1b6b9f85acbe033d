/*
 * Holds app-wide settings read from JSON by Gson, with each key named by its @SerializedName, and
 * is Parcelable through @Parcelize so it can be passed between Android components. Every field is
 * nullable, so callers must handle absent values. Only showBottomWidgets, which defaults to true,
 * and pinSelectionText, which defaults to null, can be left out of a Kotlin constructor call.
 */
package com.android.zero.feed.data.models

import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.android.zero.models.OpenAdConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * openAdConfig is the only var, so it can be replaced after parsing. The JSON key "shareText"
 * fills shareTextData.
 */
@StabilityInferred(parameters = 0)
@Parcelize
data class AppConfigModel(
    @SerializedName("configCreationResponse")
    val configCreationResponse: List<PostCreationModel>?,
    @SerializedName("iconsListResponse")
    val iconsListResponse: List<IconResponseModel>?,
    @SerializedName("splashText")
    val splashText: String?,
    @SerializedName("defaultArea")
    val defaultArea: Int?,
    @SerializedName("missCount")
    val missCount: Long?,
    @SerializedName("notiCount")
    val notiCount: Long?,
    @SerializedName("map")
    val map: Int?,
    @SerializedName("showBottomWidgets")
    val showBottomWidgets: Boolean? = true,
    @SerializedName("shareText")
    val shareTextData: ShareDataModel?,
    @SerializedName("vaccineData")
    val vaccineData: VaccineData?,
    @SerializedName("openAdConfig")
    var openAdConfig: OpenAdConfig?,
    @SerializedName("pinSelectionText")
    val pinSelectionText: PinSelectionText? = null
) : BaseModel()
