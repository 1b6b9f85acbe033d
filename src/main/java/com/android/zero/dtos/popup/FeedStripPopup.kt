/*
 * Describes a strip popup from JSON along with its display counters and last-shown time, and moves
 * it through Parcels. The write and read sides mirror each other field by field: two strings, four
 * ints, one long, then the BusinessStripConfig payload. Reordering either side shifts every later
 * value.
 */
package com.android.zero.dtos.popup

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.BusinessStripConfig
import com.google.gson.annotations.SerializedName

data class FeedStripPopup(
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
    @SerializedName("data")
    val data: BusinessStripConfig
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
        // data is non-null, so it is written with no presence flag, and the reader calls
        // BusinessStripConfig's creator directly.
        data.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<FeedStripPopup> {
        override fun createFromParcel(`in`: Parcel): FeedStripPopup {
            return FeedStripPopup(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readLong(),
                BusinessStripConfig.CREATOR.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<FeedStripPopup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeedStripPopup> = Creator()
    }
}
