/*
 * Carries a shop record that Gson fills from JSON using the @SerializedName keys, and converts it
 * to and from an Android Parcel. writeToParcel writes the five strings, then a presence flag and
 * the enum name for the status, then a flag and the seller's own parcel data. Creator reads them
 * back in exactly that order, and CREATOR exposes it under the field name that Parcelable lookup
 * expects.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import app.models.AccountStatus

data class Shop(
    @SerializedName("sellerId")
    val sellerId: String?,
    @SerializedName("shopName")
    val shopName: String?,
    @SerializedName("shopDescription")
    val shopDescription: String?,
    @SerializedName("shopImageUrl")
    val imageUrl: String?,
    @SerializedName("contactNumber")
    val contactNumber: String?,
    @SerializedName("shopStatus")
    val shopStatus: AccountStatus?,
    @SerializedName("seller")
    val seller: User?
) : BaseModel() {

    class Creator : Parcelable.Creator<Shop> {
        /**
         * Reads must mirror writeToParcel field for field, because reordering either side shifts
         * every later value into the wrong property.
         */
        override fun createFromParcel(parcel: Parcel): Shop = Shop(
            sellerId = parcel.readString(),
            shopName = parcel.readString(),
            shopDescription = parcel.readString(),
            imageUrl = parcel.readString(),
            contactNumber = parcel.readString(),
            // A leading 0/1 flag tells whether the nullable value follows
            shopStatus = if (parcel.readInt() == 0) null else AccountStatus.valueOf(parcel.readString()!!),
            seller = if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<Shop?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop> = Creator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sellerId)
        out.writeString(shopName)
        out.writeString(shopDescription)
        out.writeString(imageUrl)
        out.writeString(contactNumber)
        // Status travels as its enum name, so if the reader's AccountStatus lacks that constant,
        // valueOf throws IllegalArgumentException.
        shopStatus?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
        // The seller's fields are written inline into this same parcel, so User.CREATOR must
        // consume them at exactly this position on read.
        seller?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
