/*
 * Holds optional title, link, thumbnail and author strings and flattens them into a Parcel. All
 * four may be null, so the reads need no null checks.
 */
package com.android.zero.beta_gamma

import android.os.Parcel
import android.os.Parcelable

data class VideoMeta(
    var title: String? = null,
    var link: String? = null,
    var thumbnail: String? = null,
    var author: String? = null
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<VideoMeta> {
        override fun createFromParcel(parcel: Parcel): VideoMeta {
            // Reads must follow the writeToParcel order: title, link, thumbnail, author.
            // Reordering either side would put values into the wrong fields.
            return VideoMeta(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoMeta?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(thumbnail)
        parcel.writeString(author)
    }

    override fun describeContents(): Int {
        return 0
    }

}
