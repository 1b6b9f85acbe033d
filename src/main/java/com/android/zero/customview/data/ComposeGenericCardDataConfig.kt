/*
 * Parcels a generic card widget config in a fixed order: id, type, a 0/1 flag for whether data is
 * present, then the card data. CREATOR reads the values back in that same order, so the writer and
 * the reader must change together.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.ComposeGenericCardData
import com.google.gson.annotations.SerializedName

data class ComposeGenericCardDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("data") val data: ComposeGenericCardData?,
) : WidgetDataConfig() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(type)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComposeGenericCardDataConfig> {
            // With null data the parcel holds id, type and 0, so the reader returns null data
            // without reading further; a null type throws because of the !!.
            override fun createFromParcel(parcel: Parcel): ComposeGenericCardDataConfig = ComposeGenericCardDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ComposeGenericCardData.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<out ComposeGenericCardDataConfig?> = arrayOfNulls(size)
        }
    }
}
