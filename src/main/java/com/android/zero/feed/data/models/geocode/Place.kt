/*
 * Holds a place's id, name and native-language name, read from JSON by Gson and passed between
 * Android components as a Parcelable. The three strings are written to and read from the Parcel in
 * one fixed order.
 */
package com.android.zero.feed.data.models.geocode

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Place(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("placeNameInNative") val placeNameInNative: String?
) : BaseModel(), Parcelable {
    /**
     * Reads the strings back in the order writeToParcel writes them (id, name, placeNameInNative),
     * so a new field must be added to both in the same position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(placeNameInNative)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            return Place(parcel)
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }

}
