/*
 * Describes a communication card's background as a fill type and a string value, defaulting to
 * COLOR with "#FFFFFF" when built without arguments. It is readable by Gson and passed as a
 * Parcelable, writing the fill type as a presence flag and its name so a null type round-trips.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import app.models.FillType
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class CommunicationCardBackgroundModel(
    @SerializedName("ty")
    var ty: FillType? = FillType.COLOR,
    @SerializedName("value")
    var value: String? = "#FFFFFF"
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example COLOR with "#FFFFFF" writes 1, "COLOR", "#FFFFFF"; a null type writes 0
        // followed only by the value.
        ty?.let { type ->
            out.writeInt(1)
            out.writeString(type.name)
        } ?: out.writeInt(0)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<CommunicationCardBackgroundModel> {
        override fun createFromParcel(parcel: Parcel): CommunicationCardBackgroundModel {
            return CommunicationCardBackgroundModel(
                ty = if (parcel.readInt() == 0) null else FillType.valueOf(parcel.readString()!!),
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommunicationCardBackgroundModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunicationCardBackgroundModel> = Creator()
    }
}
