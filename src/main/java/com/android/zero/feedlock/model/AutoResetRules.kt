/*
 * Holds whether automatic reset is on and how many days pass between resets; Gson fills it from
 * JSON by the serialized names, and it crosses Parcels as two ints.
 */
package com.android.zero.feedlock.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class AutoResetRules(
    @SerializedName("is_active") val isActive: Boolean = false,
    @SerializedName("reset_interval_days") val resetIntervalDays: Int = 0,
) : BaseModel(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as 1 or 0, and createFromParcel must read the two ints back in
        // this same order.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(resetIntervalDays)
    }

    companion object CREATOR : Parcelable.Creator<AutoResetRules> {
        override fun createFromParcel(parcel: Parcel): AutoResetRules {
            return AutoResetRules(
                isActive = parcel.readInt() != 0,
                resetIntervalDays = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AutoResetRules?> = arrayOfNulls(size)
    }
}
