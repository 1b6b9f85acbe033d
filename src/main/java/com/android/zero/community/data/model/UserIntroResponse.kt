/*
 * Wraps an optional intro text and parcels it as a single string, which createFromParcel reads
 * back unchanged.
 */
package com.android.zero.community.data.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

data class UserIntroResponse(
    val intro: String? = null
) : BaseModel() {
    /**
     * Writing one nullable string keeps the parcel layout symmetric with createFromParcel, and a
     * null intro survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(intro) }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<UserIntroResponse> {
            override fun createFromParcel(parcel: Parcel) = UserIntroResponse(parcel.readString())
            override fun newArray(size: Int): Array<UserIntroResponse?> = arrayOfNulls(size)
        }
    }
}
