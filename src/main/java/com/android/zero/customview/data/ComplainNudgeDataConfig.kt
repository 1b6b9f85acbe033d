/*
 * Carries a complaint-nudge widget's id, type and ComplainStoryItemData, which Gson fills from the
 * keys id, ty and data, and moves it through Android Parcels. The writer and CREATOR share one
 * order: id, type, then the item's own fields.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.ComplainStoryItemData
import com.google.gson.annotations.SerializedName

data class ComplainNudgeDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("data") val data: ComplainStoryItemData
) : WidgetDataConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // data is non-null, so no presence flag is written here. The reader expects the item's
        // fields directly after the two strings.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComplainNudgeDataConfig> {
        override fun createFromParcel(parcel: Parcel): ComplainNudgeDataConfig {
            // A null type read from the parcel makes the !! throw.
            return ComplainNudgeDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                ComplainStoryItemData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ComplainNudgeDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
