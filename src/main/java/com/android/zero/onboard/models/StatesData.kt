package com.android.zero.onboard.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The payload of States: the list of places (states, districts, sub-districts) as StateItem.
 */
data class StatesData(
    @SerializedName("list")
    var list: List<StateItem>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatesData> = object : Parcelable.Creator<StatesData> {
            override fun createFromParcel(parcel: Parcel): StatesData =
                StatesData(parcel.createTypedArrayList(StateItem.CREATOR))

            override fun newArray(size: Int): Array<StatesData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(list)
    }
}
