/*
 * Holds an optional icon, title and description and parcels them as three strings.
 */
package com.android.zero.community.data.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

data class GroupGuestUserData(
    val icon: String? = null,
    val title: String? = null,
    val description: String? = null
) : BaseModel() {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The constructor reads these strings back by position, so this write order must match its
     * read order. Null values are written as null strings and come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<GroupGuestUserData> {
        override fun createFromParcel(parcel: Parcel): GroupGuestUserData {
            return GroupGuestUserData(parcel)
        }

        override fun newArray(size: Int): Array<GroupGuestUserData?> {
            return arrayOfNulls(size)
        }
    }
}
