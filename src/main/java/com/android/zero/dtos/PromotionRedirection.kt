/*
 * Holds a redirection type and an optional URL, and parcels them as two strings in that order.
 */
package com.android.zero.dtos

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel

data class PromotionRedirection(
        val ty: String,
        val url: String?
) : BaseModel() {

    class Creator : Parcelable.Creator<PromotionRedirection> {
        /**
         * The first string is asserted non-null because ty is non-nullable, so a parcel holding
         * null there throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = PromotionRedirection(parcel.readString()!!, parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<PromotionRedirection>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionRedirection> = Creator()
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(ty)
        out.writeString(url)
    }
}
