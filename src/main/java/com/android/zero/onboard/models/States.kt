package com.android.zero.onboard.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class States(
    @SerializedName("data")
    var `data`: StatesData? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<States> = object : Parcelable.Creator<States> {
            override fun createFromParcel(parcel: Parcel): States = with(parcel) {
                States(
                parcel.readInt().let { if (it == 0) null else StatesData.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<States?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flatten this object in to a Parcel
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading int marks whether data is present. 0 means null, and 1 means the StatesData
        // fields follow.
        if (`data` == null) {
            writeInt(0)
        } else {
            writeInt(1)
            `data`!!.writeToParcel(this, flags)
        }
    }

}
