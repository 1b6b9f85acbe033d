/*
 * Describes an open-ad popup with the same counters as the rate-us popup plus a required
 * OpenAdConfig, and parcels them in a fixed order.
 */
package com.android.zero.dtos.popup

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.OpenAdConfig
import com.google.gson.annotations.SerializedName

data class ShuruOpenAdPopup(
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("seenCount")
    val seenCount: Int = 0,
    @SerializedName("currentDaySeenCount")
    val currentDaySeenCount: Int = 0,
    @SerializedName("crossCount")
    val crossCount: Int = 0,
    @SerializedName("clickCount")
    val clickCount: Int = 0,
    @SerializedName("lastShown")
    val lastShown: Long = 0L,

    val data: OpenAdConfig,
) : WidgetDataConfig() {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(type)
            writeInt(seenCount)
            writeInt(currentDaySeenCount)
            writeInt(crossCount)
            writeInt(clickCount)
            writeLong(lastShown)
            // data is non-null, so it is written with no presence flag and is read back
            // unconditionally.
            data.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<ShuruOpenAdPopup> {
        override fun createFromParcel(parcel: Parcel) = ShuruOpenAdPopup(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),

            OpenAdConfig.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int) = arrayOfNulls<ShuruOpenAdPopup>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShuruOpenAdPopup> = Creator()
    }
}
