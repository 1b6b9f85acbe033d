/*
 * Carries a filter's icon as a URL plus a text code, which Gson reads from the url and text keys.
 * writeToParcel and the Creator handle the two strings in the same order, iconUrl then iconCode,
 * so a new field must go at the same position on both sides.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class FilterIcon(
    @SerializedName("url")
    val iconUrl: String?,
    @SerializedName("text")
    val iconCode: String?,
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(iconUrl)
        writeString(iconCode)
    }

    class Creator : Parcelable.Creator<FilterIcon> {
        override fun createFromParcel(parcel: Parcel) = FilterIcon(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<FilterIcon>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterIcon> = Creator()
    }
}
