/*
 * Parcels an invite progress config as id, type, a 0/1 flag and then the progress data only when
 * the flag is 1. CREATOR mirrors that exact order. The data parameter defaults to null, so the
 * config can be built without it.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.data.InviteProgressData
import com.google.gson.annotations.SerializedName

class InviteProgressDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("data") val data: InviteProgressData? = null,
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
        val CREATOR = object : Parcelable.Creator<InviteProgressDataConfig> {
            // Example: data null gives a parcel of id, type, 0, and reading returns null data; a
            // null type fails at the !!.
            override fun createFromParcel(parcel: Parcel): InviteProgressDataConfig = InviteProgressDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else InviteProgressData.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<out InviteProgressDataConfig?> = arrayOfNulls(size)
        }
    }
}
