/*
 * Carries an optional title and a required description for a promotion's reach, parceled as two
 * strings in declaration order.
 */
package com.android.zero.dtos

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Reach(
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String
) :BaseModel() {
    class Creator : Parcelable.Creator<Reach> {
        /**
         * The description is asserted non-null on read, so a parcel with null in the second slot
         * throws NullPointerException instead of building a Reach.
         */
        override fun createFromParcel(parcel: Parcel) = Reach(
                parcel.readString(),
                parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<Reach>(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reach> = Creator()
    }
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(title)
        out.writeString(description)
    }
}
