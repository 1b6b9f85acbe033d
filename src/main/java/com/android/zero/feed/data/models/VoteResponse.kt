/*
 * A vote result with a vote count, a display-type string and a mutable selection flag, mapped from
 * JSON by Gson and sent through a Parcel. The boolean is stored as the int 1 or 0 and read back as
 * true for any non-zero value.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class VoteResponse(
    @SerializedName("votes")
    val votes: Int,
    @SerializedName("type")
    val type: String = VoteResultType.PERCENTAGE.toString(),
    @SerializedName("isSelected")
    var isSelected: Boolean
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(votes)
        parcel.writeString(type)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VoteResponse> {
        override fun createFromParcel(parcel: Parcel): VoteResponse {
            return VoteResponse(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VoteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
