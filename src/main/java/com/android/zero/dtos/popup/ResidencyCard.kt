/*
 * Wraps optional residency card data with an id and a type, and parcels the nullable payload
 * behind a presence flag.
 */
package com.android.zero.dtos.popup

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.ResidencyCardData
import com.google.gson.annotations.SerializedName

data class ResidencyCard(
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: ResidencyCardData?,
) : WidgetDataConfig() {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(type)
            // A null payload writes only the int 0 and nothing after it; otherwise 1 is written,
            // followed by the payload's own fields.
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                data.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ResidencyCard> {
        override fun createFromParcel(parcel: Parcel) = ResidencyCard(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ResidencyCardData.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int) = arrayOfNulls<ResidencyCard>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResidencyCard> = Creator()
    }
}
