/*
 * Pairs a plan and plan item identifier with optional TransactionMetaData, mapped by Gson, and
 * round-trips them through a Parcel. The two strings are written first, then a presence flag; only
 * when the flag is 1 does the metadata write its own fields, which TransactionMetaData.CREATOR
 * reads back.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PlanTransactionRequestTopSupporter(
    @SerializedName("planId")
    var planId: String? = null,
    @SerializedName("planItemId")
    var planItemId: String? = null,
    @SerializedName("supporterMetaData")
    var supporterMetaData: TransactionMetaData? = null,
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planId)
        parcel.writeString(planItemId)
        val supporterMetaData = supporterMetaData
        if (supporterMetaData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            supporterMetaData.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<PlanTransactionRequestTopSupporter> {
        override fun createFromParcel(parcel: Parcel): PlanTransactionRequestTopSupporter {
            // Arguments are evaluated left to right, so the flag int is consumed after both
            // strings and before the metadata, matching the write order.
            return PlanTransactionRequestTopSupporter(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TransactionMetaData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlanTransactionRequestTopSupporter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanTransactionRequestTopSupporter> = Creator()
    }
}
