/*
 * A feed data model holding image URLs, a view count and a text, mapped from JSON by Gson and
 * passed between Android components as a Parcel. The write order (list, long, string) must match
 * the read order in createFromParcel, or fields will be read into the wrong slots.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ViewData (
        @SerializedName("image_url")
        val image_url: List<String>?,
        @SerializedName("view_count")
        val view_count: Long = 1L,
        @SerializedName("view_text")
        val view_text: String? = "",
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(image_url)
        parcel.writeLong(view_count)
        parcel.writeString(view_text)
    }

    companion object CREATOR : Parcelable.Creator<ViewData> {
        override fun createFromParcel(parcel: Parcel): ViewData {
            // createStringArrayList returns null when writeStringList was given null, which
            // matches the nullable image_url.
            return ViewData(parcel.createStringArrayList(), parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ViewData?> {
            return arrayOfNulls(size)
        }
    }
}
