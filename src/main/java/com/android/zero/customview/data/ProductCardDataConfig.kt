/*
 * Holds a product card widget config that Gson parses and that is passed on as a Parcelable; the
 * payload is required, so the parcel holds id, type and the payload's own fields with no presence
 * flag.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.ProductCardData
import com.google.gson.annotations.SerializedName

data class ProductCardDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: ProductCardData
): WidgetDataConfig(), Parcelable {
    constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        type = parcel.readString()!!,
        data = ProductCardData.CREATOR.createFromParcel(parcel),
    )
    /**
     * Runs after either constructor and copies the widget id into the payload, so the payload's id
     * follows this config's id rather than the id it was parsed or unparcelled with.
     */
    init {
        data.id = id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductCardDataConfig> {
        override fun createFromParcel(parcel: Parcel): ProductCardDataConfig {
            return ProductCardDataConfig(parcel)
        }

        override fun newArray(size: Int): Array<ProductCardDataConfig?> {
            return arrayOfNulls(size)
        }
    }

}
