/*
 * Holds one call-to-action entry (id, label, deeplink, share text) that Gson fills from JSON, and
 * copies it to and from a Parcel as four strings in a fixed order.
 */
package com.android.zero.common.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class CTA(
    @SerializedName("id") val id: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("shareText") val shareText: String?
) :
    BaseModel() {
    class Creator : Parcelable.Creator<CTA> {
        override fun createFromParcel(parcel: Parcel): CTA {
            // Reads the four strings in the exact order writeToParcel writes them; swapping the
            // order on either side would put values into the wrong fields.
            return CTA(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CTA?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CTA> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(deeplink)
        parcel.writeString(shareText)
    }

}
