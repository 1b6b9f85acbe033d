/*
 * Pairs a LockType with a minimum and a maximum threshold, and parcels them as the enum's name
 * followed by the two ints.
 */
package com.android.zero.feedlock.model

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ShowCondition(
    @SerializedName("type")
    val type: LockType,
    @SerializedName("threshold_min")
    val thresholdMin: Int,
    @SerializedName("threshold_max")
    val thresholdMax: Int
) : BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeInt(thresholdMin)
        parcel.writeInt(thresholdMax)
    }

    companion object CREATOR : Parcelable.Creator<ShowCondition> {
        override fun createFromParcel(parcel: Parcel): ShowCondition {
            // The type is restored by name, so renaming a LockType constant breaks parcels written
            // under the old name. A null string throws at !!, and an unknown name makes valueOf
            // throw IllegalArgumentException.
            return ShowCondition(
                type = LockType.valueOf(parcel.readString()!!),
                thresholdMin = parcel.readInt(),
                thresholdMax = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShowCondition?> {
            return arrayOfNulls(size)
        }
    }
}
