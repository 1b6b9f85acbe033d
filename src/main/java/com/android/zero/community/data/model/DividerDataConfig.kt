/*
 * Holds one divider widget entry that Gson fills from the "id", "ty" and "data" keys, and packs it
 * into a Parcel as id, then type, then an int flag followed by the DividerData payload when one is
 * present.
 */
package com.android.zero.community.data.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.community.domain.model.DividerData
import com.google.gson.annotations.SerializedName

data class DividerDataConfig(
    @SerializedName("id")
    override val id: String?,

    @SerializedName("ty")
    override val type: String,

    @SerializedName("data")
    val data: DividerData?
) : WidgetDataConfig() {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { DividerData.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // Writes 1 and then the payload when data is set, otherwise only 0. The constructor reads
        // back in exactly this order, so the two must change together.
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<DividerDataConfig> {
        override fun createFromParcel(parcel: Parcel) = DividerDataConfig(parcel)
        override fun newArray(size: Int): Array<DividerDataConfig?> = arrayOfNulls(size)
    }
}
