/*
 * Holds one result row of nullable strings (title, count, image, subtitle) that Gson fills, and
 * copies them to and from a Parcel. Child places these rows directly in its own Parcel stream, so
 * this four-string layout must stay in step with Child's reader.
 */
package com.android.zero.common.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ElectionResult(
    @SerializedName("title") val title: String?,
    @SerializedName("count") val count: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("subtitle") val subtitle: String?
) :
    BaseModel() {
    class Creator : Parcelable.Creator<ElectionResult> {
        override fun createFromParcel(parcel: Parcel): ElectionResult {
            // Argument order matches the write order in writeToParcel: title, count, image,
            // subtitle.
            return ElectionResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ElectionResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElectionResult> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(title)
        parcel.writeString(count)
        parcel.writeString(image)
        parcel.writeString(subtitle)
    }

}
