/*
 * Parcels the optional starting coordinates for a map. An int 0 marks null. Otherwise a 1 is
 * followed by the fields Coordinates writes itself, so writer and reader must agree on that
 * layout.
 */
package com.android.zero.feed.domain.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.Coordinates

data class MapArgument(
    val initCoordinates: Coordinates?
) : BaseModel() {
    companion object CREATOR : Parcelable.Creator<MapArgument> {
        override fun createFromParcel(parcel: Parcel): MapArgument {

            val initCoordinates = if (parcel.readInt() == 0) {
                null
            } else {
                // Reading through CREATOR rather than readParcelable means no class name is
                // stored, so the flag alone decides whether coordinates follow.
                Coordinates.CREATOR.createFromParcel(parcel)
            }

            return MapArgument(
                initCoordinates = initCoordinates
            )
        }

        override fun newArray(size: Int): Array<MapArgument?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (initCoordinates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            initCoordinates.writeToParcel(parcel, flags)
        }
    }
}
