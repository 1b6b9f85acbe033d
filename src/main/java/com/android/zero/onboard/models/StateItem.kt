/*
 * Holds one place entry read from JSON through the Gson serialized names, moves it between Android
 * components as a Parcelable, and sorts entries by their dist value. The read order in CREATOR
 * must match the write order in writeToParcel, field for field.
 */
package com.android.zero.onboard.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StateItem(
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
    val lat: Double,

    @SerializedName("lng")
    val lng: Double,

    @SerializedName("dist")
    var dist: Double

) : Parcelable, Comparable<StateItem> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StateItem> = object : Parcelable.Creator<StateItem> {
            // Reads the eight strings and then the three doubles in the same order writeToParcel
            // wrote them. A null string in the parcel throws at the !!, because every field is
            // non-null.
            override fun createFromParcel(parcel: Parcel): StateItem = with(parcel) {
                StateItem(
                    readString()!!, //id
                    readString()!!, //parentId
                    readString()!!, //ty
                    readString()!!,//name
                    readString()!!,//langCode
                    readString()!!,//langNameInEnglish
                    readString()!!,//langNameInNative
                    readString()!!,//placeNameInNative
                    readDouble(),//lat
                    readDouble(),//lng
                    readDouble()//dist
                )
            }

            override fun newArray(size: Int): Array<StateItem?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Sorts ascending by dist, so a sorted list starts with the smallest value. For example, 2.5
     * against 4.0 returns -1, 4.0 against 2.5 returns 1, and equal values return 0.
     */
    override fun compareTo(other: StateItem): Int {
        var returnInt = -1
        if (this.dist == other.dist) {
            returnInt = 0
        } else if (this.dist > other.dist) {
            returnInt = 1
        }
        return returnInt
    }

    /**
     * This write order is the contract that createFromParcel reads back, so adding or reordering a
     * field needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(parentId)
        out.writeString(ty)
        out.writeString(name)
        out.writeString(langCode)
        out.writeString(langNameInEnglish)
        out.writeString(langNameInNative)
        out.writeString(placeNameInNative)
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeDouble(dist)
    }

    override fun toString(): String {
        return ""
    }
}
