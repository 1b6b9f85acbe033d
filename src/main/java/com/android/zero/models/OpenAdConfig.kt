/*
 * Describes an ad with title, description, media, link, call-to-action text and a show flag,
 * filled by Gson from the keys in the annotations and passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same order,
 * because a Parcel is read back in sequence. The static CREATOR field is what the Android
 * framework looks up to rebuild instances.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.MediaItem
import com.google.gson.annotations.SerializedName

data class OpenAdConfig(
    @SerializedName("adTitle")
    val adTitle: String?,
    @SerializedName("adDescription")
    val adDescription: String?,
    @SerializedName("mediaItem")
    val mediaItem: MediaItem?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("ctaText")
    val ctaText: String?,
    @SerializedName("canShow")
    val canShow: Boolean = true
) : BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adTitle)
        parcel.writeString(adDescription)
        parcel.writeParcelable(mediaItem, flags)
        parcel.writeString(url)
        parcel.writeString(ctaText)
        // The Boolean travels as an Int, 1 for true and 0 for false; on reading, any nonzero value
        // counts as true.
        parcel.writeInt(if (canShow) 1 else 0)
    }

    class Creator : Parcelable.Creator<OpenAdConfig> {
        override fun createFromParcel(parcel: Parcel): OpenAdConfig {
            return OpenAdConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(OpenAdConfig::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OpenAdConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenAdConfig> = Creator()
    }
}
