/*
 * Wraps an optional description and an optional User so they can travel between Android components
 * in a Parcel. The user is written behind an int presence flag, so a null user comes back as null.
 */
package com.android.zero.community.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.User

data class GroupMemberCard(
    val description: String?,
    val user: User?,
) : BaseModel(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else User.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupMemberCard> {
        override fun createFromParcel(parcel: Parcel): GroupMemberCard {
            return GroupMemberCard(parcel)
        }

        override fun newArray(size: Int): Array<GroupMemberCard?> {
            return arrayOfNulls(size)
        }
    }
}
