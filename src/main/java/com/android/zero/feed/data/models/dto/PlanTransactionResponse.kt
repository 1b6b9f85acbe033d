/*
 * Carries a transaction id and optional redirect details under their Gson JSON names, and moves
 * them through an Android Parcel. writeToParcel emits the id string and then the redirect block.
 * Creator reads them back in that same order, so the two sides must change together.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PlanTransactionResponse(
    @SerializedName("transactionId")
    var transactionId: String? = null,
    @SerializedName("redirectionInfo")
    var redirectionInfo: TransactionRedirectInfo? = null
) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionId)
        // Presence marker followed by the nested object's own parcel data
        val redirectionInfo = this.redirectionInfo
        if (redirectionInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            redirectionInfo.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<PlanTransactionResponse> {

        /**
         * A marker of 0 gives null redirect info. Any other value hands the parcel to
         * TransactionRedirectInfo's creator, which reads that object's own fields.
         */
        override fun createFromParcel(parcel: Parcel): PlanTransactionResponse {
            return PlanTransactionResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else TransactionRedirectInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlanTransactionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanTransactionResponse> = Creator()
    }
}
