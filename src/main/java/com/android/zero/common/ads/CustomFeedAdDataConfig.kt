/*
 * A Parcelable, Gson-mapped feed widget config: an id, a type read from the "ty" key, an optional
 * ShuruAd, and a full-screen flag that defaults to false.
 */
package com.android.zero.common.ads

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.ShuruAd
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomFeedAdDataConfig(

    @SerializedName("id")
    override val id: String,

    @SerializedName("ty")
    override val type: String,

    @SerializedName("shuruAd")
    val shuruAd: ShuruAd? = null,

    @SerializedName("isFullScreen")
    val isFullScreen: Boolean = false

) : WidgetDataConfig()
