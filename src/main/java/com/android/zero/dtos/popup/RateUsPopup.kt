/*
 * Holds one rate-us popup's identity and display counters, and parcels them as two strings, four
 * ints and a long.
 */
package com.android.zero.dtos.popup

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class RateUsPopup(
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("seenCount")
    val seenCount: Int,
    @SerializedName("currentDaySeenCount")
    val currentDaySeenCount: Int,
    @SerializedName("crossCount")
    val crossCount: Int,
    @SerializedName("clickCount")
    val clickCount: Int,
    @SerializedName("lastShown")
    val lastShown: Long,
) : WidgetDataConfig() {

    override fun describeContents(): Int = 0
    /**
     * Field order here is the wire format, and Creator reads the same sequence, so any reorder or
     * insertion must be made in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(type)
            writeInt(seenCount)
            writeInt(currentDaySeenCount)
            writeInt(crossCount)
            writeInt(clickCount)
            writeLong(lastShown)
        }
    }

    class Creator : Parcelable.Creator<RateUsPopup> {
        /**
         * A null string in the parcel makes the !! reads throw, since id and type are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = RateUsPopup(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
        )

        override fun newArray(size: Int) = arrayOfNulls<RateUsPopup>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RateUsPopup> = Creator()
    }
}
