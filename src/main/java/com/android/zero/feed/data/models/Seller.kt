/*
 * Describes a seller that Gson parses from JSON, where the key blueTick fills verified. It copies
 * the seller through a Parcel as four strings plus a flag, which is written between imageUrl and
 * sellerStory.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Seller(
    @SerializedName("id")
    val id: String?,
    @SerializedName("userName")
    val userName: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("blueTick")
    val verified: Boolean,
    @SerializedName("sellerStory")
    val sellerStory: String?
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(id)
            writeString(userName)
            writeString(imageUrl)
            // verified is stored as an int, 1 for true and 0 for false. It stays in the fourth
            // position so the reader's order matches.
            writeInt(if (verified) 1 else 0)
            writeString(sellerStory)
        }
    }


    companion object CREATOR : Parcelable.Creator<Seller> {

        override fun createFromParcel(parcel: Parcel): Seller {
            return Seller(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Seller?> {
            return arrayOfNulls(size)
        }
    }
}
