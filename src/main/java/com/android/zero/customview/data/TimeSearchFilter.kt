/*
 * Holds one selectable time-range search option, with a display name, url and selected flag, for
 * Gson parsing and Parcel transport. writeToParcel and Creator mirror each other in field order.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class TimeSearchFilter(
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("selected")
    val selected: Boolean? = false
) : BaseModel() {


    override fun writeToParcel(parcel: Parcel, Flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(url)
        // The nullable Boolean takes one or two ints: 0 alone for null, or 1 followed by 1 for
        // true or 0 for false. For example, false writes 1 then 0.
        parcel.writeInt(if (selected == null) 0 else 1)
        if (selected != null) {
            parcel.writeInt(if (selected) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<TimeSearchFilter> {
        /**
         * Reads the presence int and, only when it is non-zero, a second int for the value.
         */
        override fun createFromParcel(parcel: Parcel): TimeSearchFilter {
            return TimeSearchFilter(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TimeSearchFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSearchFilter> = Creator()
    }
}
