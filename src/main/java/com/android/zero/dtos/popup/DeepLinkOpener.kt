/*
 * Holds a widget config read from the JSON keys id, ty and data, and carries it across Android
 * Parcels. writeToParcel writes id, type, a 0/1 presence flag and then the nested
 * DeeplinkOpenerData fields. Creator.createFromParcel reads them back in exactly that order, so
 * the two sides must change together.
 */
package com.android.zero.dtos.popup

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.DeeplinkOpenerData
import com.google.gson.annotations.SerializedName

data class DeepLinkOpener(
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: DeeplinkOpenerData?
): WidgetDataConfig() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        // Zero means no data follows, so the reader sees 0, returns null and never calls the
        // nested creator.
        if (data == null) out.writeInt(0) else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<DeepLinkOpener> {
        override fun createFromParcel(`in`: Parcel): DeepLinkOpener {
            return DeepLinkOpener(
                `in`.readString()!!,
                `in`.readString()!!,
                if (`in`.readInt() == 0) null else DeeplinkOpenerData.CREATOR.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<DeepLinkOpener?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkOpener> = Creator()
    }
}
