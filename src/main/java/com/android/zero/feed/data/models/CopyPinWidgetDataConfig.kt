/*
 * Holds a widget's id, type and optional pin detail, which are read from JSON under their Gson
 * names and carried as a Parcelable. writeToParcel and CREATOR must agree on the field order: id,
 * type, a presence flag, then the pin's own data.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.google.gson.annotations.SerializedName

data class CopyPinWidgetDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("pinDetail")
    val pinDetail: ProfilePinModel? = null
) : WidgetDataConfig() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        // Writes 1 when a pin detail exists and 0 otherwise; a null pin writes 0 and nothing after
        // it.
        dest.writeInt(pinDetail.takeIf { it != null }?.let { 1 } ?: 0)
        pinDetail?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CopyPinWidgetDataConfig> =
            object : Parcelable.Creator<CopyPinWidgetDataConfig> {
                // Reads the fields in write order. A 0 flag yields a null pin without reading
                // further, and a null type throws at the non-null assertion.
                override fun createFromParcel(source: Parcel): CopyPinWidgetDataConfig =
                    CopyPinWidgetDataConfig(
                        source.readString(),
                        source.readString()!!,
                        if (source.readInt() == 0) null
                        else ProfilePinModel.CREATOR.createFromParcel(source),
                    )

                override fun newArray(size: Int): Array<CopyPinWidgetDataConfig?> =
                    arrayOfNulls(size)
            }
    }
}
