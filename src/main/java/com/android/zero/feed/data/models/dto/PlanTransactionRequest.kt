/*
 * Pairs a plan identifier with a pin identifier under Gson serialized names and writes both to a
 * Parcel as two strings, planId first and then pinId, which the Creator reads back in that order.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PlanTransactionRequest(
    @SerializedName("planId")
    var planId: String? = null,
    @SerializedName("pinId")
    var pinId: String? = null,
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planId)
        parcel.writeString(pinId)
    }

    class Creator : Parcelable.Creator<PlanTransactionRequest> {
        override fun createFromParcel(parcel: Parcel): PlanTransactionRequest {
            // Arguments are evaluated left to right, so the first string read becomes planId and
            // the second pinId.
            return PlanTransactionRequest(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PlanTransactionRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanTransactionRequest> = Creator()
    }
}
