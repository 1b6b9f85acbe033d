/*
 * Describes one asset on a communication card as a kind plus a string value, readable by Gson and
 * passed as a Parcelable. The enum is stored as a presence flag followed by its name, so a null
 * kind survives the parcel round trip.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import app.models.AssetKind
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class CommunicationCardAssetModel(
    @SerializedName("ty")
    var ty: AssetKind? = AssetKind.IMAGE,
    @SerializedName("value")
    var value: String? = ""
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example IMAGE with value "a" writes 1, "IMAGE", "a"; a null kind writes 0 and then
        // only the value.
        ty?.let { type ->
            out.writeInt(1)
            out.writeString(type.name)
        } ?: out.writeInt(0)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<CommunicationCardAssetModel> {
        override fun createFromParcel(parcel: Parcel): CommunicationCardAssetModel {
            return CommunicationCardAssetModel(
                ty = if (parcel.readInt() == 0) null else AssetKind.valueOf(parcel.readString()!!),
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CommunicationCardAssetModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunicationCardAssetModel> = Creator()
    }
}
