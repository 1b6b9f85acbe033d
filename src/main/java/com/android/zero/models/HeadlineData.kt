/*
 * Pairs a headline's text with a deep link, filled by Gson from "text" and "deepLink" and moved
 * through a Parcel as two nullable strings.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class HeadlineData(
    @SerializedName(value = "text")
    val text: String?,
    @SerializedName(value = "deepLink")
    val deepLink: String?,
) : BaseModel() {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(deepLink)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeadlineData> {
            // Hands the Parcel to the private constructor, which reads text and then deepLink in
            // the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) =
                HeadlineData(parcel)

            override fun newArray(size: Int): Array<HeadlineData?> =
                arrayOfNulls(size)
        }
    }
}
