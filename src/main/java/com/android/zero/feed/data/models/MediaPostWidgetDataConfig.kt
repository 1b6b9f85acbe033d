/*
 * Describes a media post widget whose fields Gson maps from JSON, and passes it between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in the
 * same order: id, a presence flag followed by the post data, type, then orientationType and
 * isFeedView, each preceded by its own flag.
 */
package com.android.zero.feed.data.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class MediaPostWidgetDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("data")
    val data: MediaPostData?,
    @SerializedName("ty")
    override var type: String,
    var orientationType: Int? = null,
    var isFeedView: Boolean? = null
) : WidgetDataConfig(), Parcelable {
    /**
     * It is not in the constructor, so parcelling leaves it out, as do the data class equals,
     * hashCode and copy. An instance rebuilt from a parcel has it set to null.
     */
    var bitmap: Bitmap? = null
    /**
     * Returns null when data or its shareCampaign is null.
     */
    fun getCampaignId(): String? = data?.shareCampaign?.id

    companion object CREATOR : Parcelable.Creator<MediaPostWidgetDataConfig> {
        override fun createFromParcel(parcel: Parcel): MediaPostWidgetDataConfig {
            return MediaPostWidgetDataConfig(
                parcel.readString(),
                parcel.readInt()
                    .takeUnless { it == 0 }?.let { MediaPostData.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                // Each nullable value is preceded by a presence flag
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MediaPostWidgetDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        if (orientationType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orientationType!!)
        }
        if (isFeedView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean is written as an int, 1 for true and 0 for false. createFromParcel reads
            // any nonzero value back as true.
            parcel.writeInt(if (isFeedView!!) 1 else 0)
        }
    }
}
