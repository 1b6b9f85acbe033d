package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

/**
 * Coordinates data model class representing the geographical coordinates.
 *
 * @property lon The longitude of the coordinate.
 * @property lat The latitude of the coordinate.
 */
data class Coordinates(val lon: Double, val lat: Double) : BaseModel() {

    /**
     * Longitude is written before latitude, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(lon)
            writeDouble(lat)
        }
    }

    companion object {
        /**
         * Creator used to deserialize a [Parcel] object into a [Coordinates] object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinates> = object : Parcelable.Creator<Coordinates> {
            // The two reads run left to right, so the first double becomes lon and the second lat,
            // matching the write order.
            override fun createFromParcel(source: Parcel): Coordinates =
                Coordinates(source.readDouble(), source.readDouble())

            override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
        }
    }
}
