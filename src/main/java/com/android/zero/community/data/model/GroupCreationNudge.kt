/*
 * Holds three optional text fields for a group creation nudge and parcels them as three strings in
 * declaration order.
 */
package com.android.zero.community.data.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

data class GroupCreationNudge(
    val infoText: String? = null,
    val description: String? = null,
    val marqueeText: String? = null
) : BaseModel() {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order must match the constructor: infoText, description, marqueeText. The strings carry
     * no tag, so swapping any two writes would swap the values on read without error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(infoText)
        parcel.writeString(description)
        parcel.writeString(marqueeText)
    }

    companion object CREATOR : Parcelable.Creator<GroupCreationNudge> {
        override fun createFromParcel(parcel: Parcel): GroupCreationNudge {
            return GroupCreationNudge(parcel)
        }

        override fun newArray(size: Int): Array<GroupCreationNudge?> {
            return arrayOfNulls(size)
        }
    }
}
