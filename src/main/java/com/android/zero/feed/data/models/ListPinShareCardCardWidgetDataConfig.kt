/*
 * Carries a widget's id and type, read from the JSON keys "id" and "ty", and moves them through an
 * Android Parcel. writeToParcel and CREATOR must keep the same field order.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ListPinShareCardCardWidgetDataConfig(

    @SerializedName("id")
    override val id: String?,

    @SerializedName("ty")
    override val type: String,

    ): WidgetDataConfig() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            writeString(id)
            writeString(type)
        }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ListPinShareCardCardWidgetDataConfig> {
            // Reads id and then type, matching writeToParcel; a null type in the parcel throws
            // here because type is non-null.
            override fun createFromParcel(parcel: Parcel) = ListPinShareCardCardWidgetDataConfig(
                parcel.readString(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ListPinShareCardCardWidgetDataConfig>(size)
        }
    }
}
