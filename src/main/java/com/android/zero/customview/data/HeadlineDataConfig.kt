/*
 * Carries a headline widget's id, type and optional HeadlinesCardData, which Gson fills from the
 * keys id, ty and data, and moves it through Android Parcels. writeToParcel and
 * CREATOR.createFromParcel keep one order: id, type, a presence flag, then the card's own fields.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.HeadlinesCardData
import com.google.gson.annotations.SerializedName

data class HeadlineDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("data") val data: HeadlinesCardData?
) : WidgetDataConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // A 0 flag means no card follows and a 1 means HeadlinesCardData's fields follow. The
        // reader tests this int before reading the card.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeadlineDataConfig> {
        override fun createFromParcel(parcel: Parcel): HeadlineDataConfig {
            // type is non-null, so a null string in that slot makes the !! throw.
            return HeadlineDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else HeadlinesCardData.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<HeadlineDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
