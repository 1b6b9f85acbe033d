/*
 * Holds Gson-mapped content and styling for one text element; it is parcelable and extends
 * BaseModel.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null except isFill, which defaults to false. The JSON
 * keys textColor, bgColor, stColor and clickUrl differ from their property names, so serialization
 * follows the SerializedName values.
 */
@Parcelize
data class TextData (
    @SerializedName("textSize")
    val textSize: Int? = null,
    @SerializedName("font")
    val font: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("leftDrawable")
    val leftDrawable: String? = null,
    @SerializedName("rightDrawable")
    val rightDrawable: String? = null,
    @SerializedName("align")
    var align: String? = null,
    @SerializedName("textColor")
    val gradientColor: GradientColour? = null,
    @SerializedName("bgColor")
    val backgroundColor: GradientColour? = null,
    @SerializedName("stColor")
    val strokeColor: GradientColour? = null,
    @SerializedName("clickUrl")
    val url: String? = null,
    @SerializedName("isFill")
    val isFill: Boolean? = false
): BaseModel()
