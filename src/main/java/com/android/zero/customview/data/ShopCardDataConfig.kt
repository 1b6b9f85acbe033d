/*
 * Pairs a widget id and type with an optional shop payload, filled by Gson from the "id", "ty" and
 * "data" keys and sent across components as a Parcelable. Fields are written and read in one fixed
 * order: id, type, presence flag, shop.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.Shop
import com.google.gson.annotations.SerializedName

data class ShopCardDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: Shop?
): WidgetDataConfig(), Parcelable {
    /**
     * type is read with !! because it is declared non-null; a flag of 1 hands the rest of the
     * parcel to the shop's creator.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        type = parcel.readString()!!,
        data = parcel.readInt().takeIf { it != 0 }?.let { Shop.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopCardDataConfig> {
        override fun createFromParcel(parcel: Parcel): ShopCardDataConfig {
            return ShopCardDataConfig(parcel)
        }

        override fun newArray(size: Int): Array<ShopCardDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
