/*
 * Holds shareable daily content: image, description, title, text colour, temperature and an
 * optional button. writeToParcel writes the five strings in declaration order, then a presence
 * flag and the button. CREATOR reads them back in that same order, so adding or reordering a field
 * means changing both sides together.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.ShuruButton

data class DailyShareableData(
    val imageUrl: String?,
    val description: String?,
    val title: String?,
    val textColor: String?,
    val temperature: String?,
    val shuruButton: ShuruButton?,
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(textColor)
        parcel.writeString(temperature)
        // Presence flag precedes the optional button
        if (shuruButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shuruButton.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DailyShareableData> {
        override fun createFromParcel(parcel: Parcel): DailyShareableData {
            return DailyShareableData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ShuruButton.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DailyShareableData?> {
            return arrayOfNulls(size)
        }
    }
}
