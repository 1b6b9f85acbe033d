/*
 * Carries a title and subtitle, filled by Gson from the "title" and "subTitle" keys and parcelled
 * as two strings.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Header(
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "subTitle")
    val subTitle: String?,
) : BaseModel() {
    /**
     * Reads title before subTitle, the order writeToParcel uses; either may come back null, as the
     * field types allow.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subTitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Header> {
            override fun createFromParcel(parcel: Parcel) =
                Header(parcel)

            override fun newArray(size: Int): Array<Header?> =
                arrayOfNulls(size)
        }
    }
}
