/*
 * Holds one profile tab's id, name, url and selected and live flags as a Gson-mapped model, and
 * flattens it into an Android Parcel and back. writeToParcel and Creator.createFromParcel must
 * keep the same field order: id, name, isSelected, url, isLive.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ProfileTabs(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("isSelected")
    var isSelected: Boolean = false,
    @SerializedName("url")
    val url: String?,
    @SerializedName("isLive")
    var isLive: Boolean = false
) : BaseModel() {

    // A tab is a deeplink when its url carries the "deepLink=true" flag
    fun isDeeplink() = url?.contains("deepLink=true") ?: false

    class Creator : Parcelable.Creator<ProfileTabs> {
        override fun createFromParcel(parcel: Parcel): ProfileTabs {
            // Arguments follow the write order; each boolean travels as an int, so 1 reads back
            // true and 0 reads back false.
            return ProfileTabs(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileTabs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileTabs> = Creator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeInt(if (this.isSelected) 1 else 0)
        out.writeString(this.url)
        out.writeInt(if (this.isLive) 1 else 0)
    }
}
