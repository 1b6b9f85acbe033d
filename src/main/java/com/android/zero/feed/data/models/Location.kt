/*
 * Describes a place by a text label, an optional lonLat number list and optional precomputed
 * Coordinates, and writes all three to a Parcel. Each nullable value is preceded by a 0/1 presence
 * flag so CREATOR can tell null apart from data, and reads must follow the write order exactly.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import extensions.hasItems
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Location(
    @SerializedName("lonLat") val lonLatList: List<Double>? = null,
    @SerializedName("text") val text: String?,
    private val coordinates: Coordinates? = null
) : BaseModel() {

    /**
     * Prefers the stored coordinates; otherwise it builds them from the list's first two entries,
     * so [3.5, 7.25] gives Coordinates(3.5, 7.25).
     */
    fun coordinates() = coordinates ?: if (lonLatList.hasItems()) Coordinates(
        lonLatList!![0],
        lonLatList[1]
    ) else null

    fun getLowestLevel(): String? {
        // Takes the part before the first comma with no trimming, so "A, B, C" yields "A"; null
        // text gives null.
        val arr = text?.split(",")
        return arr?.get(0)
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (lonLatList == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(lonLatList.size)
            for (item in lonLatList) writeDouble(item)
        }
        writeString(text)
        if (coordinates == null) writeInt(0)
        else {
            writeInt(1)
            coordinates.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel) = Location(
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    ArrayList<Double>(size).apply { repeat(size) { add(parcel.readDouble()) } }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Location>(size)
        }
    }
}
