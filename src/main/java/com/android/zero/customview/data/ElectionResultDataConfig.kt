/*
 * Carries an election-result widget's id, type and optional ElectionResultData, and moves it
 * through Android Parcels. Gson fills data from the JSON key electionResultCardResponse rather
 * than data. The parcel order is id, type, a presence flag, then the result's own fields.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.models.ElectionResultData
import com.google.gson.annotations.SerializedName

data class ElectionResultDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("electionResultCardResponse") val data: ElectionResultData?
) : WidgetDataConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // A 0 flag marks a missing result and a 1 means ElectionResultData follows.
        // createFromParcel checks the same int before reading the result.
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

    companion object CREATOR : Parcelable.Creator<ElectionResultDataConfig> {
        override fun createFromParcel(parcel: Parcel): ElectionResultDataConfig {
            // A null type string in the parcel makes the !! throw, since type is non-null.
            return ElectionResultDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else ElectionResultData.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ElectionResultDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
