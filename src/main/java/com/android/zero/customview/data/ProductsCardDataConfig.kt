/*
 * Wraps a multi-product card payload with its widget id and type for Gson parsing and Parcelable
 * transfer. The parcel layout is id, type, then 0 when the payload is null, or 1 followed by the
 * payload's own fields; the Parcel constructor reads it back in that order.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.dtos.response.MultiProductsCard
import com.google.gson.annotations.SerializedName

data class ProductsCardDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: MultiProductsCard?,
): WidgetDataConfig(), Parcelable {
    constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        type = parcel.readString()!!,
        data = parcel.readInt().takeIf { it != 0 }?.let { MultiProductsCard.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // The int flag lets a null payload round-trip; without it, the reader could not tell
        // absence apart from the first payload field.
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

    companion object CREATOR : Parcelable.Creator<ProductsCardDataConfig> {
        override fun createFromParcel(parcel: Parcel): ProductsCardDataConfig {
            return ProductsCardDataConfig(parcel)
        }

        override fun newArray(size: Int): Array<ProductsCardDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
