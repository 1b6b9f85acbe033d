/*
 * Holds a poll card's about text, description, image URL, question, optional option list and
 * marquee text, filled from JSON under the SerializedName keys and passed as a Parcelable.
 * writeToParcel and the private Parcel constructor share one field order. Options are read back
 * through the parcelize creator for PollItemData.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class PollBasedCardData(
    @SerializedName("about") val about: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("question") val question: String? = null,
    @SerializedName("pollOptions") val pollOptions: List<PollItemData>? = emptyList(),
    @SerializedName("marqueeText") val marqueeText: String? = null
) : BaseModel() {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // Presence flag, then size, then the items themselves
        if (parcel.readInt() == 0) null else {
            // The count sets the list's capacity and how many items are read, so a count of 0
            // gives an empty list, which differs from the null that a flag of 0 gives.
            val size = parcel.readInt()
            val list = ArrayList<PollItemData>(size)
            repeat(size) { list.add(parcelableCreator<PollItemData>().createFromParcel(parcel)) }
            list
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(about)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(question)
        // A null list writes only 0, while an empty list writes 1 then 0, so null and emptyList()
        // stay distinct after a round trip; two options write 1, 2, then each option.
        if (pollOptions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(pollOptions.size)
            for (option in pollOptions) {
                // Each option writes its own fields with the same flags; the reader must consume
                // exactly what this writes, or marqueeText is read from the wrong position.
                option.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(marqueeText)
    }

    companion object CREATOR : Parcelable.Creator<PollBasedCardData> {
        override fun createFromParcel(parcel: Parcel): PollBasedCardData {
            return PollBasedCardData(parcel)
        }

        override fun newArray(size: Int): Array<PollBasedCardData?> {
            return arrayOfNulls(size)
        }
    }
}
