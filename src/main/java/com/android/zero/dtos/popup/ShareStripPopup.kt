/*
 * Pairs an id and a type with an optional ShuruButton and moves them through a Parcel, tagging
 * whether the button is present with an int flag.
 */
package com.android.zero.dtos.popup

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.ShuruButton
import com.google.gson.annotations.SerializedName

data class ShareStripPopup(
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,

    @SerializedName("data")
    val data: ShuruButton?,
) : WidgetDataConfig() {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(type)
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The button is written bare through its own writeToParcel, so no class name
                // precedes it and the reader must already know its type.
                data.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ShareStripPopup> {
        override fun createFromParcel(parcel: Parcel) = ShareStripPopup(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ShuruButton.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int) = arrayOfNulls<ShareStripPopup>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShareStripPopup> = Creator()
    }
}
