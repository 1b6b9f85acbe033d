/*
 * Describes a share strip by title, icon, deep link and background colour, mapped from JSON by
 * Gson and flattened into an Android Parcel. The four strings are written and read in the same
 * order, and bgColor falls back to a fixed ARGB hex string when the constructor omits it.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ShareStripDataConfig(
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("deepLink")
    val deepLink: String?,
    @SerializedName("bgColor")
    val bgColor: String = "#ff22C55D"
) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.icon)
        out.writeString(this.deepLink)
        out.writeString(this.bgColor)
    }

    class Creator : Parcelable.Creator<ShareStripDataConfig> {
        override fun createFromParcel(parcel: Parcel): ShareStripDataConfig {
            return ShareStripDataConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ShareStripDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareStripDataConfig> = Creator()
    }
}
