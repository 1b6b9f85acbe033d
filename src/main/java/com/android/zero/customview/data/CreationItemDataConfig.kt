/*
 * Carries a creation-item widget's id, type and CreationItem, which Gson fills from the keys id,
 * ty and data, and moves it through Android Parcels. writeToParcel and CREATOR.createFromParcel
 * share one order: id, type, then the item's own fields.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.CreationItem
import com.google.gson.annotations.SerializedName

data class CreationItemDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("data") val data: CreationItem
) : WidgetDataConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // data is non-null, so it is written with no presence flag. CREATOR reads it straight
        // after the two strings.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreationItemDataConfig> {
        override fun createFromParcel(parcel: Parcel): CreationItemDataConfig {
            // A null type string in the parcel makes the !! throw.
            return CreationItemDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                CreationItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CreationItemDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
