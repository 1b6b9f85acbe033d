/*
 * Parcelable model of a named vaccine with a minimum and maximum week, read from JSON by Gson and
 * passed between components through a Parcel.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Vaccine(
    @SerializedName("name") val name: String,
    @SerializedName("min_week") val minWeek: Int,
    @SerializedName("max_week") val maxWeek: Int
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(minWeek)
        out.writeInt(maxWeek)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vaccine> = object : Parcelable.Creator<Vaccine> {
            override fun createFromParcel(parcel: Parcel): Vaccine {
                // Reads in the same order writeToParcel writes: name, then minWeek, then maxWeek.
                // Because of the !!, a null name in the Parcel throws here.
                return Vaccine(parcel.readString()!!, parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Vaccine?> {
                return arrayOfNulls(size)
            }
        }
    }
}
