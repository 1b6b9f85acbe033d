/*
 * A Gson-filled widget entry (JSON keys "id", "ty", "data") that carries a YoutubeCardModel and
 * can also travel through an Android Parcel. writeToParcel and Creator use the same order (id,
 * type, then the model), so the two must change together.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.YoutubeCardModel
import com.google.gson.annotations.SerializedName

data class YoutubeCardDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: YoutubeCardModel
) : WidgetDataConfig() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)

        data.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<YoutubeCardDataConfig> {
        override fun createFromParcel(parcel: Parcel): YoutubeCardDataConfig {
            // The !! on type makes a parcel with a null type string throw here.
            return YoutubeCardDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                YoutubeCardModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<YoutubeCardDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YoutubeCardDataConfig> = Creator()
    }
}
