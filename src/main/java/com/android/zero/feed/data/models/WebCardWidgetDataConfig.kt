/*
 * Widget data holding an id, a URL and a type, with the type read from the JSON key "ty". It is
 * mapped by Gson and passed through a Parcel. Fields are written and read in the same order: id,
 * url, type. type is non-null, so the !! on the third read holds for parcels written by
 * writeToParcel.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class WebCardWidgetDataConfig(
        @SerializedName("id")
        override val id: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("ty")
        override val type: String,
) : WidgetDataConfig() {

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<WebCardWidgetDataConfig> {
        override fun createFromParcel(parcel: Parcel): WebCardWidgetDataConfig {
            return WebCardWidgetDataConfig(
                parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WebCardWidgetDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
