/*
 * Pairs a fee string with a vaccine name, parsed by Gson and parceled as two nullable strings. The
 * creator reads fee before vaccine, the same order in which writeToParcel writes them.
 */
package com.android.zero.vaccination.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class VaccineFee
    (
        @SerializedName("fee")
        val fee: String?,
        @SerializedName("vaccine")
        val vaccine: String?
    ): BaseModel(){

    companion object CREATOR: Parcelable.Creator<VaccineFee>{
        override fun createFromParcel(parcel: Parcel) :VaccineFee {
            return VaccineFee(parcel.readString(), parcel.readString())

        }

        override fun newArray(size: Int): Array<VaccineFee?> {
            return arrayOfNulls(size)
        }

    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fee)
        parcel.writeString(vaccine)
    }
}
