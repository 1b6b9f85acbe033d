/*
 * Holds one headline card decoded from JSON by Gson, where the "appLogo" key fills the image
 * field, and flattens it to and from an Android Parcel. writeToParcel emits the fields in a fixed
 * order, and the companion CREATOR reads them back in exactly that order, so the two must change
 * together. The tabs list is written inline item by item, while mediaItem goes through the
 * Parcel's own parcelable encoding.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.MediaItem
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@StabilityInferred(parameters = 0)
data class HeadlinesCardData(
    @SerializedName("appName") val appName : String?,
    @SerializedName("headLine") val headLine : String?,
    @SerializedName("date") val date : String?,
    @SerializedName("appLogo") val image : String?,
    @SerializedName("tabs") val tabs : List<TabsItem>?,
    @SerializedName("bottomText") val bottomText : String?,
    @SerializedName("shareText") val shareText:String?,
    @SerializedName("ctaText") val ctaText : String?,
    @SerializedName("deepLink") val deepLink: String? = null,
    @SerializedName("mediaItem") val mediaItem: MediaItem?,
    @SerializedName("isFromPopup") var isFromPopup: Boolean = false
) : BaseModel() {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HeadlinesCardData> = object :
            Parcelable.Creator<HeadlinesCardData> {
            override fun createFromParcel(parcel: Parcel): HeadlinesCardData {
                var `appName` : String? = null
                `appName` = parcel.readString()
                var `headLine` : String? = null
                `headLine` = parcel.readString()
                var `date` : String? = null
                `date` = parcel.readString()
                var `image` : String? = null
                `image` = parcel.readString()
                var `tabs` : List<TabsItem>? = null
                // A leading 0 means the list was null; any other value means a size and that many
                // items follow.
                if (parcel.readInt() == 0) {
                    tabs = null
                } else {
                    tabs = mutableListOf<TabsItem>().apply {
                        // Items were written inline with writeToParcel rather than
                        // writeParcelable, so no class header precedes them and they are read
                        // straight through the TabsItem creator.
                        var listSize = parcel.readInt()
                        // Counts down from the written size, so a size of 0 yields an empty list
                        // rather than null; for example, the ints 1, 2 followed by two items
                        // rebuild a two-item list.
                        while (listSize != 0) {
                            add(parcelableCreator<TabsItem>().createFromParcel(parcel))
                            listSize--
                        }
                    }
                }
                var `bottomText` : String? = null
                `bottomText` = parcel.readString()
                var `shareText` : String? = null
                `shareText` = parcel.readString()
                var `ctaText` : String? = null
                `ctaText` = parcel.readString()
                var `deepLink` : String? = null
                `deepLink` = parcel.readString()
                var `mediaItem` : MediaItem? = null
                // writeParcelable stored the class name, which selects the creator, and the name
                // is resolved with this class's loader.
                `mediaItem` = parcel.readParcelable<MediaItem?>(HeadlinesCardData::class.java.classLoader)
                var `isFromPopup` : Boolean? = null
                `isFromPopup` = parcel.readInt() != 0
                // Arguments after tabs are named, so each value lands in the right field even
                // though deepLink and isFromPopup have defaults.
                return HeadlinesCardData(`appName`, `headLine`, `date`, `image`, `tabs`, bottomText = `bottomText`,shareText = `shareText`,
                    `ctaText` = `ctaText`, `deepLink` = `deepLink`, `mediaItem` = `mediaItem`, `isFromPopup` = `isFromPopup`)
            }

            override fun newArray(size: Int): Array<HeadlinesCardData?> {
                return arrayOfNulls(
                  size
                )
            }
        }
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appName)
        out.writeString(headLine)
        out.writeString(date)
        out.writeString(image)
        // A presence flag of 0 or 1 comes before the size, so null and empty lists stay distinct
        // after a round trip.
        if (tabs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tabs.size)
            val itr = tabs.listIterator()
            while (itr.hasNext()) {
                // Items are written without a class header, which matches the direct creator call
                // on the reading side.
                itr.next().writeToParcel(out, flags)
            }
        }
        out.writeString(bottomText)
        out.writeString(shareText)
        out.writeString(ctaText)
        out.writeString(deepLink)
        out.writeParcelable(mediaItem, flags)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isFromPopup) 1 else 0)
    }


}
