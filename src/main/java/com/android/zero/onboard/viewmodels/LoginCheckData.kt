/*
 * Holds two login-check flags, read from JSON through the Gson field names. They are passed
 * between components as two ints in a Parcel.
 */
package com.android.zero.onboard.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class LoginCheckData(
        @SerializedName("otpVerified")
        var otpVerified: Boolean = false,

        @SerializedName("phoneNumberExists")
        var phoneNumberExists: Boolean = false,
): BaseModel() {

    /**
     * Write order must match the read order in createFromParcel: otpVerified first, then
     * phoneNumberExists, each as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeInt(if (otpVerified) 1 else 0)
            writeInt(if (phoneNumberExists) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<LoginCheckData> {
            override fun newArray(size: Int) = arrayOfNulls<LoginCheckData>(size)
            override fun createFromParcel(parcel: Parcel) = with (parcel) {
                // The arguments are positional, so the first int read becomes otpVerified. Any
                // nonzero value reads as true.
                LoginCheckData(readInt() != 0, readInt() != 0)
            }
        }
    }
}
