/*
 * Holds the start and end colour strings of a gradient, read from JSON keys sColor and eColor and
 * passed through Parcels.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class GradientColour (
    @SerializedName("sColor")
    var sColor:String = "",
    @SerializedName("eColor")
    var eColor:String = ""
): BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sColor)
        out.writeString(eColor)
    }

    companion object CREATOR : Parcelable.Creator<GradientColour> {
        override fun createFromParcel(parcel: Parcel): GradientColour {
            // Reads sColor then eColor in the order they were written, and !! makes a null string
            // in either slot throw instead of yielding a null colour.
            return GradientColour(parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GradientColour?> {
            return arrayOfNulls<GradientColour>(size)
        }
    }
}
