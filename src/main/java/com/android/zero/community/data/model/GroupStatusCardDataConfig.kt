/*
 * Holds a group status widget's id, type and optional payload, and flattens them to and from an
 * Android Parcel. writeToParcel writes id, type, a 0/1 presence flag, then the payload's own
 * fields. CREATOR reads them back in exactly that order, so both sides must change together.
 */
package com.android.zero.community.data.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.community.domain.model.GroupStatusCardData
import com.google.gson.annotations.SerializedName

data class GroupStatusCardDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("data") val data: GroupStatusCardData? = null
) : WidgetDataConfig() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // The flag tells the reader whether payload fields follow; without it, reading an absent
        // payload would misalign the parcel.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupStatusCardDataConfig> {
            override fun createFromParcel(parcel: Parcel): GroupStatusCardDataConfig {
                // Type is asserted non-null, which holds only because writeToParcel writes the
                // non-null type field.
                return GroupStatusCardDataConfig(
                    parcel.readString(),
                    parcel.readString()!!,
                    // A leading 0 marks an absent data block
                    if (parcel.readInt() == 0) null else GroupStatusCardData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GroupStatusCardDataConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
