/*
 * Holds the settings for a feed block: a title, deep link, next-page URL, see-all text and an
 * initial list of child widget configs. Gson fills it from JSON through the serialized names, and
 * it is passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * keep the same field order, with the child list stored as a count followed by each child.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class HorizontalFeedDataConfig(
    @SerializedName("id") override val id: String? = UUID.randomUUID().toString(),
    @SerializedName("ty") override val type: String,
    @SerializedName("title") val title: String?,
    @SerializedName("deep_link") val deeplink: String?,
    @SerializedName("nextUrl") val nextUrl: String?,
    @SerializedName("initialList") var initialList: List<WidgetDataConfig> = mutableListOf(),
    @SerializedName("seeAllText") var seeAllText: String? = null
) : WidgetDataConfig(), Parcelable {

    /**
     * True when any of the three texts is non-empty; for example, a null title, an empty deeplink
     * and a seeAllText of "See all" still give true.
     */
    fun showHeader() = !title.isNullOrEmpty() || !deeplink.isNullOrEmpty() || seeAllText.isNullOrEmpty().not()

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(type)
            writeString(title)
            writeString(deeplink)
            writeString(nextUrl)
            // The count comes before the children so that createFromParcel knows how many entries
            // to read back.
            writeInt(initialList.size)
            // writeParcelable also records each child's class, so that each child can be rebuilt
            // as its own subtype.
            initialList.forEach { writeParcelable(it, flags) }
            writeString(seeAllText)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HorizontalFeedDataConfig> {
        override fun createFromParcel(parcel: Parcel): HorizontalFeedDataConfig {
            val id = parcel.readString()
            // The type is required, so a null in the parcel throws here.
            val type = parcel.readString()!!
            val title = parcel.readString()
            val deeplink = parcel.readString()
            val nextUrl = parcel.readString()
            val size = parcel.readInt()
            val items = ArrayList<WidgetDataConfig?>(size)
            repeat(size) {
                // This reads exactly size entries, using this class's loader to resolve each
                // child's recorded class.
                items.add(parcel.readParcelable<WidgetDataConfig>(HorizontalFeedDataConfig::class.java.classLoader))
            }
            val seeAllText = parcel.readString()
            // Entries are kept as read, including nulls
            @Suppress("UNCHECKED_CAST")
            val initialList = items as List<WidgetDataConfig>
            return HorizontalFeedDataConfig(id, type, title, deeplink, nextUrl, initialList, seeAllText)
        }

        override fun newArray(size: Int) = arrayOfNulls<HorizontalFeedDataConfig?>(size)
    }
}
