/*
 * Wraps a single nullable share text in a Gson-mapped model that can travel in an Android Parcel.
 * writeToParcel writes just that string and Creator.createFromParcel reads it back, so both sides
 * handle exactly one field.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ResidencyCardData(
    @SerializedName("shareText")
    val shareText: String?
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.shareText)
    }

    class Creator : Parcelable.Creator<ResidencyCardData> {
        override fun createFromParcel(parcel: Parcel): ResidencyCardData {
            return ResidencyCardData(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResidencyCardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static CREATOR lets the Parcel framework find Creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ResidencyCardData> = Creator()
    }
}
