/*
 * Carries a quality label and URL pair across Parcel boundaries. The companion is named CREATOR so
 * Android can find it as the class's static CREATOR field.
 */
package com.android.zero.beta_gamma

import android.os.Parcel
import android.os.Parcelable

data class FbFile(var quality: String, var url: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quality)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FbFile> {
        override fun createFromParcel(parcel: Parcel): FbFile {
            // Reads strings in the order they were written. The !! throws if either string was
            // written as null.
            return FbFile(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FbFile?> {
            return arrayOfNulls(size)
        }
    }
}
