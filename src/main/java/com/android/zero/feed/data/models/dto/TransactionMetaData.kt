/*
 * Gson-mapped pair of nullable strings, supporterMessage and item, that writeToParcel writes as
 * two strings and Creator reads back in that order.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class TransactionMetaData(
    @SerializedName("supporterMessage")
    var supporterMessage: String? = null,
    @SerializedName("item")
    var item: String? = null
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(supporterMessage)
        out.writeString(item)
    }

    class Creator : Parcelable.Creator<TransactionMetaData> {
        override fun createFromParcel(parcel: Parcel): TransactionMetaData {
            // Kotlin evaluates arguments left to right, so the first readString fills
            // supporterMessage and the second fills item, matching the write order.
            return TransactionMetaData(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TransactionMetaData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionMetaData> = Creator()
    }

}
