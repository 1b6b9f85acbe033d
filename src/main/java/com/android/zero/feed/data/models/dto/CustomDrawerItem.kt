/*
 * Describes one drawer entry read from JSON, with a title, icon, link and position, and parcels it
 * by writing the three strings directly and the position behind a presence flag.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

class CustomDrawerItem(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("link")
        var link: String? = null,
        @SerializedName("position")
        var position: Int? = null) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(icon)
        out.writeString(link)
        // Writes 0 when position is null, or 1 and then the value. A position of 0 writes 1 then
        // 0, so the reader keeps it distinct from null.
        if (position == null) { out.writeInt(0) } else { out.writeInt(1) ; out.writeInt(position!!) }
    }

    class Creator : Parcelable.Creator<CustomDrawerItem> {
        override fun newArray(size: Int): Array<CustomDrawerItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the strings in the same order they were written, because readString returns null
         * for a string written as null. It then reads the flag before the position.
         */
        override fun createFromParcel(parcel: Parcel): CustomDrawerItem {
            return CustomDrawerItem(
                    title = parcel.readString(),
                    icon = parcel.readString(),
                    link = parcel.readString(),
                    position = if (
                            (parcel.readInt() == 0)) {
                        null
                    } else {
                        parcel.readInt()
                    }
            )
        }
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CustomDrawerItem> = Creator()
    }
}
