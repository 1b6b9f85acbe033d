/*
 * Carries the url, ty and icon strings, which Gson binds to JSON keys of the same names, and
 * writes them to a Parcel in that order.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Redirection(
    @SerializedName("url")
    val url: String?,
    @SerializedName("ty")
    val ty: String?,
    @SerializedName("icon")
    val icon: String?
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
            writeString(ty)
            writeString(icon)
        }
    }

    companion object CREATOR : Parcelable.Creator<Redirection> {
        /**
         * Reads the three strings back in the order they were written. writeString and readString
         * keep null values, so missing fields survive the round trip.
         */
        override fun createFromParcel(parcel: Parcel): Redirection {
            return Redirection(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Redirection?> {
            return arrayOfNulls(size)
        }
    }
}
