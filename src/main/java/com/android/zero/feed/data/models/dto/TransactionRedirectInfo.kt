/*
 * Gson-mapped url and method, both nullable strings, carried across a Parcel: writeToParcel writes
 * url then method and Creator reads them back in that order.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class TransactionRedirectInfo(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("method")
    var method: String? = null
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(method)
    }

    class Creator : Parcelable.Creator<TransactionRedirectInfo> {
        override fun createFromParcel(parcel: Parcel): TransactionRedirectInfo {
            // Swapping these two reads would put method into url. Parcel's readString returns null
            // where null was written.
            return TransactionRedirectInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TransactionRedirectInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionRedirectInfo> = Creator()
    }

}
