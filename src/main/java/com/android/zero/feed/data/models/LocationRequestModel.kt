/*
 * Request payload carrying a display string, a coordinate array and an optional place ID,
 * serialized by Gson and passed between components as a Parcel.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class LocationRequestModel(
    @SerializedName("displayLocation")
    val displayLocation: String?,

    @SerializedName("coordinates")
    val coordinates: DoubleArray?,

    @SerializedName("placeID")
    val placeID: String? = null
) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(displayLocation)
        // writeDoubleArray records a length before the values and marks a null array, so
        // createDoubleArray in CREATOR rebuilds either null or an array of the same length; the
        // three fields must stay in this order.
        writeDoubleArray(coordinates)
        writeString(placeID)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationRequestModel> {
            override fun createFromParcel(parcel: Parcel) = LocationRequestModel(
                parcel.readString(),
                parcel.createDoubleArray(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<LocationRequestModel>(size)
        }
    }
}
