/*
 * Holds a button description made of type, url, text, icon and background colour, filled by Gson
 * and parceled as five nullable strings in a fixed order.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ShuruButton(
    @SerializedName("type")
    val type: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("bgColor")
    val bgColor: String?
) : BaseModel() {

    class Creator : Parcelable.Creator<ShuruButton> {
        /**
         * Fields are read in the order writeToParcel writes them, and readString gives back null
         * where null was written, so no presence flags are needed.
         */
        override fun createFromParcel(parcel: Parcel): ShuruButton = ShuruButton(
            type = parcel.readString(),
            url = parcel.readString(),
            text = parcel.readString(),
            icon = parcel.readString(),
            bgColor = parcel.readString()
        )

        override fun newArray(size: Int): Array<ShuruButton?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShuruButton> = Creator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(url)
        out.writeString(text)
        out.writeString(icon)
        out.writeString(bgColor)
    }
}
