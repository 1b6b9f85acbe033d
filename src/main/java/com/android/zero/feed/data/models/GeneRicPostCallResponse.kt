/*
 * Carries a post call's server message and realUpdate flag, parsed by Gson and sent through
 * Android Parcels. writeToParcel and CREATOR must keep the same field order, with the flag stored
 * as an int.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class GeneRicPostCallResponse(
    @SerializedName("message")
    var message: String?,
    @SerializedName("realUpdate")
    var realUpdate: Boolean = true
) : BaseModel(){
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        out.writeInt(if (realUpdate) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GeneRicPostCallResponse> {
        override fun createFromParcel(parcel: Parcel): GeneRicPostCallResponse {
            // A nonzero int reads back as true, matching the 1 or 0 written above, and message may
            // come back null.
            return GeneRicPostCallResponse(parcel.readString(),parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<GeneRicPostCallResponse?> {
            return arrayOfNulls<GeneRicPostCallResponse>(size)
        }
    }

}
