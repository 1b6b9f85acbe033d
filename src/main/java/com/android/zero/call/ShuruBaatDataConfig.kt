/*
 * Gson-mapped, parcelable widget data with short JSON keys ("ty", "des", "image"); the description
 * defaults to empty, the image to null and the background to shown.
 */
package com.android.zero.call

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShuruBaatDataConfig(
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override  val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("des")
    val des: String?="",
    @SerializedName("url")
    val url: String,
    @SerializedName("image")
    val btImage: String?=null,
    @SerializedName("showBackground")
    val showBackground: Boolean = true
) : WidgetDataConfig()
