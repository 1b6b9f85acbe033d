/*
 * Holds a popup config with JSON keys id and ty and an optional ShuruWelbeViaData payload, and
 * round-trips it through Parcels. writeToParcel and Creator.createFromParcel share one layout: id,
 * type, a presence flag, then the nested fields.
 */
package com.android.zero.dtos.popup

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.ShuruWelbeViaData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class WelbeViaPopup(
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: ShuruWelbeViaData?,
) : WidgetDataConfig() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        // A leading 0 marks absent data; 1 means ShuruWelbeViaData's own fields follow. Creator
        // reads this flag first, so the order matters.
        if (data == null) out.writeInt(0) else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<WelbeViaPopup> {
        override fun createFromParcel(parcel: Parcel): WelbeViaPopup {
            return WelbeViaPopup(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<ShuruWelbeViaData>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<WelbeViaPopup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelbeViaPopup> = Creator()

    }
}
