/*
 * Defines the data for one call-log entry. Gson parses it through the SerializedName keys, and the
 * Parcelize plugin generates its Parcel code from the constructor properties.
 */
package com.android.zero.call

import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.TextData
import com.android.zero.feed.data.models.User
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CallLogDataConfig(

    @SerializedName("id") override val id: String,
    @SerializedName("ty") override val type: String,
    @SerializedName("users") val users: ArrayList<User>?,
    @SerializedName("callDirection") val callDirection: String = "",
    @SerializedName("tag") val tag: TextData,
    @SerializedName("callType") val calltype: String? = "call",
    @SerializedName("time") val time: String,
    @SerializedName("c") val timeInMilli: Long? = 0,
    @SerializedName("url") val url: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("displayDes") val displayDes: String? = null,
    @SerializedName("mImage") val mImage: String? = null,
    @SerializedName("cta") val cta: TextData? = null,

    ) : WidgetDataConfig(), Parcelable
