/*
 * Carries an ad popup's id, type, seen, cross and click counters and last-shown time, read from
 * JSON and sent through Parcels. With no nested payload, the parcel layout is just two strings,
 * four ints and one long, written and read in the same fixed order.
 */
package com.android.zero.dtos.popup

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class GoogleAdsPopup(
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

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeInt(seenCount)
        out.writeInt(currentDaySeenCount)
        out.writeInt(crossCount)
        out.writeInt(clickCount)
        out.writeLong(lastShown)
    }

    class Creator : Parcelable.Creator<GoogleAdsPopup> {
        override fun createFromParcel(`in`: Parcel): GoogleAdsPopup {
            // The positional arguments follow the write order: id, type, seenCount,
            // currentDaySeenCount, crossCount, clickCount, lastShown.
            return GoogleAdsPopup(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readLong(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the Parcelable framework
         * to fill.
         */
        override fun newArray(size: Int): Array<GoogleAdsPopup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleAdsPopup> = Creator()
    }
}
