/*
 * Holds a web page URL and an onlyForNonPremium flag, which defaults to true in the constructor,
 * and parcels both.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class WebConfig(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("onlyForNonPremium")
    val onlyForNonPremium: Boolean = true
) : BaseModel() {
    companion object CREATOR : Parcelable.Creator<WebConfig> {
        override fun createFromParcel(parcel: Parcel): WebConfig {
            // Reads in write order, and any nonzero flag int becomes true.
            return WebConfig(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WebConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        // The Boolean is parcelled as an int, 1 or 0.
        dest.writeInt(if (onlyForNonPremium) 1 else 0)
    }
}
