/*
 * Carries a discussion-card widget's type, id and DiscussionCardData, which Gson fills from the
 * keys ty, id and data, and moves it through Android Parcels. Unlike the id-first configs, this
 * one writes and reads type first, then id, then the card's own fields. Both sides must keep that
 * order.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.DiscussionCardData
import com.google.gson.annotations.SerializedName

data class DiscussionCardDataConfig(
    @SerializedName("ty") override val type: String,
    @SerializedName("id") override val id: String?,
    @SerializedName("data") val data: DiscussionCardData
) : WidgetDataConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // type goes first here to match the constructor's parameter order, which createFromParcel
        // follows when reading.
        parcel.writeString(type)
        parcel.writeString(id)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscussionCardDataConfig> {
        override fun createFromParcel(parcel: Parcel): DiscussionCardDataConfig {
            // The first string read is the non-null type, so a null there makes the !! throw.
            return DiscussionCardDataConfig(
                parcel.readString()!!,
                parcel.readString(),
                DiscussionCardData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DiscussionCardDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
