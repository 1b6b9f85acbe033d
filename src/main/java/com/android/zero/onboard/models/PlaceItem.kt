/*
 * Holds one place entry with its language names and coordinates, parsed by Gson from short JSON
 * keys such as ty, lc and pnn, and passed as a Parcelable. writeToParcel writes the eight strings,
 * then the two floats. CREATOR reads them back in that same order, so a new field must be added to
 * both at the same position.
 */
package com.android.zero.onboard.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlaceItem(
    @SerializedName("id")
    var id: String,
    @SerializedName("parentId")
    var parentId: String,
    @SerializedName("ty")
    var ty: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("lc")
    var langCode: String,
    @SerializedName("lne")
    var langNameInEnglish: String,
    @SerializedName("lnn")
    var langNameInNative: String,
    @SerializedName("pnn")
    var placeNameInNative: String,
    @SerializedName("lat")
    val lat: Float,
    @SerializedName("lng")
    val lng: Float
) :Parcelable{


    companion object CREATOR : Parcelable.Creator<PlaceItem> {
        /**
         * Each string read uses !!, so a null in any string slot throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): PlaceItem = PlaceItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readFloat()
        )

        override fun newArray(size: Int): Array<PlaceItem?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        // Returns an empty string instead of the generated data-class field listing, so logs and
        // templates show nothing for a place.
        return ""
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(parentId)
        out.writeString(ty)
        out.writeString(name)
        out.writeString(langCode)
        out.writeString(langNameInEnglish)
        out.writeString(langNameInNative)
        out.writeString(placeNameInNative)
        out.writeFloat(lat)
        out.writeFloat(lng)
    }
}
