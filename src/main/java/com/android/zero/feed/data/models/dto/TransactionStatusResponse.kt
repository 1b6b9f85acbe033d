/*
 * Gson-mapped payment status reply with a nullable success flag, PaymentStatus code and message,
 * flattened into a Parcel by writeToParcel and rebuilt by Creator in that same order. The enum
 * travels as its constant name, so both ends need the same PaymentStatus constants.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import app.models.PaymentStatus

data class TransactionStatusResponse(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("code")
    var code: PaymentStatus? = null,
    @SerializedName("message")
    var message: String? = null
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // nullable values are preceded by a presence flag: 0 for null, 1 for a value
        if (success == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // For example, true writes 1 then 1, false writes 1 then 0, and null writes just 0.
            out.writeInt(if (success!!) 1 else 0)
        }
        if (code == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(code!!.name)
        }
        out.writeString(message)
    }

    class Creator : Parcelable.Creator<TransactionStatusResponse> {
        override fun createFromParcel(parcel: Parcel): TransactionStatusResponse {
            return TransactionStatusResponse(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PaymentStatus.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TransactionStatusResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionStatusResponse> = Creator()
    }

}
