/*
 * Holds total and unique counts, both nullable and named for Gson, and packs them into an Android
 * Parcel, where each count is written as a presence flag followed by its value only when present.
 */
package com.android.zero.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Leads(
  @SerializedName("total") val total: Int?,
  @SerializedName("unique") val unique: Int?
): com.android.zero.common.base.data.BaseModel() {
    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<Leads> = object :
            android.os.Parcelable.Creator<Leads> {
            override fun createFromParcel(parcel: android.os.Parcel): Leads {
                var `total` : Int? = null
                // A 0 flag means null and no value follows; otherwise the next int is the count.
                `total` = (if (parcel.readInt() == 0) null
                    else parcel.readInt())
                var `unique` : Int? = null
                `unique` = (if (parcel.readInt() == 0) null
                    else parcel.readInt())
                return Leads(`total`,`unique`)
            }

            override fun newArray(size: Int): Array<Leads?> {
                return arrayOfNulls(
                  size
                )
            }
        }
    }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // For total 5 and unique null the parcel holds 1, 5, 0, which the creator turns back into
        // Leads(5, null).
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(total)
        }
        if (unique == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(unique)
        }
    }
}
