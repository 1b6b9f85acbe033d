/*
 * Describes one invite category and writes it to, and rebuilds it from, a Parcel by hand. The
 * strings go in declaration order, and the nullable friend count is preceded by a presence int, so
 * both sides must keep the same sequence.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class InviteCategory(

    @SerializedName("categoryName")
    val categoryName: String? = null,

    @SerializedName("invitedFriends")
    val invitedFriends: Int? = 0,

    @SerializedName("categoryIcon")
    val categoryIcon: String? = null,

    @SerializedName("deepLink")
    val deepLink: String? = null,

    @SerializedName("shareText")
    val shareText: String? = null
) : BaseModel() {

    companion object CREATOR : Parcelable.Creator<InviteCategory> {
        override fun createFromParcel(parcel: Parcel): InviteCategory {
            return InviteCategory(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InviteCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryName)
        // A leading 0/1 marks whether invitedFriends is present
        if (invitedFriends == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Five friends writes 1 then 5; null writes only 0.
            out.writeInt(invitedFriends)
        }
        out.writeString(categoryIcon)
        out.writeString(deepLink)
        out.writeString(shareText)
    }

}
