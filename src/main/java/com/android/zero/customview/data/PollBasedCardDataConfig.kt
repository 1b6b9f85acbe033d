/*
 * Parcels a poll card config by writing id and type, then 1 followed by the poll data or just 0
 * when there is none. CREATOR reads in the same order to rebuild it, so the two sides must change
 * together.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.PollBasedCardData
import com.google.gson.annotations.SerializedName

data class PollBasedCardDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("data") val data: PollBasedCardData?,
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
        val CREATOR = object : Parcelable.Creator<PollBasedCardDataConfig> {
            // A missing type cannot be read back, because readString() is forced non-null with !!;
            // a 0 flag gives null data.
            override fun createFromParcel(parcel: Parcel): PollBasedCardDataConfig = PollBasedCardDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else PollBasedCardData.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<out PollBasedCardDataConfig?> = arrayOfNulls(size)
        }
    }
}
