/*
 * Carries a poll widget's configuration, filled from JSON through the SerializedName keys and
 * moved between Android components as a Parcelable. writeToParcel emits id, type, displayDes, then
 * the polls list, and the CREATOR reads them back in that exact order, so both sides must change
 * together.
 */
package com.android.zero.feed.data.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.call.ParcelUtils
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PollWidgetDataConfig (
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("displayDes")
    val displayDes: String,
    @SerializedName("details")
    val polls: List<Poll>? = ArrayList<Poll>()
) : WidgetDataConfig() {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(displayDes)
        // A null list writes only 0, while an empty list writes 1 and then a count of 0, so the
        // reader can restore null and empty as different values.
        if (polls == null) {
            parcel.writeInt(0)
        } else {
            // presence flag, then the element count
            parcel.writeInt(1)
            parcel.writeInt(polls.size)
            polls.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<PollWidgetDataConfig> {
        override fun createFromParcel(parcel: Parcel): PollWidgetDataConfig {
            return PollWidgetDataConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<Poll>().apply {
                        repeat(parcel.readInt()) {
                            ParcelUtils.addFromParcel(parcelableCreator<Poll>(), parcel, this, it, 1)
                        }
                    }

                }
            )
        }
        override fun newArray(size: Int): Array<PollWidgetDataConfig?> {
            return arrayOfNulls(size)
        }
    }

}
