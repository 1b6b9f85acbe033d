/*
 * Describes one file variant with quality, URL, optional thumbnail, content type and a bitrate. It
 * moves through a Parcel field by field, in one fixed order.
 */
package com.android.zero.beta_gamma

import android.os.Parcel
import android.os.Parcelable

data class XFile(
    var quality: String,
    var url: String,    // file url
    var thumbnail: String?, // video thumbnail
    var contentType: String?, // file type
    var bitrate:Long
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quality)
        parcel.writeString(url)
        parcel.writeString(thumbnail)
        parcel.writeString(contentType)
        // The long is written last, so createFromParcel reads it last as well.
        parcel.writeLong(bitrate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<XFile> {
        override fun createFromParcel(parcel: Parcel): XFile {
            // quality and url are non-null in Kotlin, so the !! fails on a null read instead of
            // building an object with missing values.
            return XFile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<XFile?> {
            return arrayOfNulls(size)
        }
    }
}
