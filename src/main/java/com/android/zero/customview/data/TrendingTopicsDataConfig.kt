/*
 * Wraps an optional TrendingTopicsModel payload with a widget id and type, so it can be parsed by
 * Gson and sent through a Parcel. The nested model is written inline after a presence flag rather
 * than through writeParcelable. On read, TrendingTopicsModel.CREATOR is therefore called directly
 * at that same position, with no class name recorded in the parcel.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.TrendingTopicsModel
import com.google.gson.annotations.SerializedName

data class TrendingTopicsDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: TrendingTopicsModel?,
) : WidgetDataConfig()
{



    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TrendingTopicsDataConfig> {
        override fun createFromParcel(parcel: android.os.Parcel): TrendingTopicsDataConfig {
            // Type is read with !!, so a null type string throws. The data flag decides whether
            // the model's fields follow at all.
            return TrendingTopicsDataConfig(
                id = parcel.readString(),
                type = parcel.readString()!!,
                data = if (parcel.readInt() == 0) null else TrendingTopicsModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TrendingTopicsDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<TrendingTopicsDataConfig> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // A 0 marks missing data. Otherwise 1 is followed by the model's own fields, which
        // TrendingTopicsModel.CREATOR consumes on read, so the two formats must stay in step.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }
}
