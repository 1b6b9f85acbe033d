/*
 * Holds a popup's display counters and last-shown time, readable from JSON through the Gson field
 * names and passable between Android components as a Parcelable. writeToParcel writes the seven
 * fields in constructor order, and CREATOR reads them back in that same order. The two must change
 * together, because adding, removing or reordering a field on one side shifts every later read.
 */
package com.android.zero.dtos.popup

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class StatusAndQuotesPopup(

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

    ) : WidgetDataConfig(), Parcelable {
    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.type)
        out.writeInt(this.seenCount)
        out.writeInt(this.currentDaySeenCount)
        out.writeInt(this.crossCount)
        out.writeInt(this.clickCount)
        out.writeLong(this.lastShown)

    }

    companion object CREATOR : Parcelable.Creator<StatusAndQuotesPopup> {
        /**
         * Both strings are asserted non-null because id and type are non-nullable. The reads then
         * take four ints and a long, matching writeToParcel one for one.
         */
        override fun createFromParcel(parcel: Parcel): StatusAndQuotesPopup = StatusAndQuotesPopup(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
        )

        override fun newArray(size: Int): Array<StatusAndQuotesPopup?> {
            return arrayOfNulls(size)
        }
    }
}
