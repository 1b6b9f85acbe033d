/*
 * Holds the config for the trending pins card, filled by Gson through SerializedName keys and
 * passed around as a Parcelable. details defaults to an empty list, so a missing key yields no
 * items rather than null. The parcel holds id, then type, then the list size, then each item.
 * Writing calls each item's writeToParcel, and reading uses the parcelize creator, so both sides
 * depend on TrendingPinsModel's own format.
 */
package com.android.zero.feed.data.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.dto.TrendingPinsModel
import com.google.gson.annotations.SerializedName

data class TrendingPinsCardWidgetDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("details")
    val details: List<TrendingPinsModel> = emptyList(),
) : WidgetDataConfig(), Parcelable {
    // The details list is stored as its size followed by each item.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<TrendingPinsModel>(size).apply {
                // A size of 0 adds nothing, giving an empty list, which matches writeToParcel for
                // an empty details list.
                repeat(size) {
                    add(parcelableCreator<TrendingPinsModel>().createFromParcel(parcel))
                }
            }
        },
    ) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(type)
        // Only the size is written, with no presence flag, since details cannot be null here.
        parcel.writeInt(details.size)
        details.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR lets the Android runtime find it as this class's Parcelable
     * creator.
     */
    companion object CREATOR : Parcelable.Creator<TrendingPinsCardWidgetDataConfig> {
        override fun createFromParcel(parcel: Parcel): TrendingPinsCardWidgetDataConfig {
            return TrendingPinsCardWidgetDataConfig(parcel)
        }

        override fun newArray(size: Int): Array<TrendingPinsCardWidgetDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
