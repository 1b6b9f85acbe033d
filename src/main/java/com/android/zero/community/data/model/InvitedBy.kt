/*
 * Holds an optional inviter name and parcels it as one string, which CREATOR reads back unchanged.
 */
package com.android.zero.community.data.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

data class InvitedBy(
    val name: String? = null
) : BaseModel() {

    /**
     * This is the only field written, so a null name round-trips as null and a reader needs no
     * presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvitedBy> {
            override fun createFromParcel(parcel: Parcel): InvitedBy = InvitedBy(
                parcel.readString()
            )
            override fun newArray(size: Int): Array<InvitedBy?> = arrayOfNulls(size)
        }
    }
}
