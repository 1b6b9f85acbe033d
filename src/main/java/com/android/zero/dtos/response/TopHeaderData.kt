/*
 * Holds a header's title, deeplink and tag, and passes them through a Parcel as three nullable
 * strings. The constructor reads them back in the same order that writeToParcel writes them.
 */
package com.android.zero.dtos.response

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel

data class TopHeaderData(
    val title: String?,
    val deeplink: String?,
    val tag: String?
) : BaseModel() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopHeaderData> =
            object : Parcelable.Creator<TopHeaderData> {
                override fun createFromParcel(source: Parcel) = TopHeaderData(source)
                override fun newArray(size: Int): Array<TopHeaderData?> = arrayOfNulls(size)
            }
    }

    /**
     * The reads follow the write order exactly, so title, deeplink and tag cannot be swapped on
     * one side only.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(deeplink)
        dest.writeString(tag)
    }
}
