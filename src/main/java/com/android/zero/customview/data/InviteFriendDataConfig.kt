/*
 * Wraps an InviteFriendData payload with a widget id and type string and parcels them in this
 * order: id, type, then a 0/1 flag followed by the payload's own section when present.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

class InviteFriendDataConfig (
    @SerializedName(value = "id") override val id: String?,
    @SerializedName(value = "ty") override val type: String,
    @SerializedName(value = "data") val data: InviteFriendData? = null
) : WidgetDataConfig() {
    companion object CREATOR : Parcelable.Creator<InviteFriendDataConfig> {
        override fun createFromParcel(parcel: Parcel): InviteFriendDataConfig {
            // The type is read with a non-null assertion, so a parcel whose type entry is null
            // throws here.
            return InviteFriendDataConfig(
                id = parcel.readString(),
                type = parcel.readString()!!,
                data = if(parcel.readInt() == 0) null else InviteFriendData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InviteFriendDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The payload is written inline after the flag, so createFromParcel hands the same
            // parcel straight to InviteFriendData.CREATOR at this position.
            data.writeToParcel(out, flags)
        }
    }

}
