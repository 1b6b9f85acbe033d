/*
 * Parcels a single non-null Int orientation type, which defaults to 1. It is written and read as
 * one int, with no null flag.
 */
package com.android.zero.feed.domain.data

import android.os.Parcel
import android.os.Parcelable

data class ListOrientation(
    var listOrientationType: Int = 1
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ListOrientation> {
        override fun createFromParcel(parcel: Parcel): ListOrientation {
            return ListOrientation(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ListOrientation?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(listOrientationType)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
