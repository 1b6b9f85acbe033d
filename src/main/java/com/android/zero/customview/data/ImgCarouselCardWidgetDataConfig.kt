/*
 * Carries an image carousel card widget's data and copies it to and from a Parcel. writeToParcel
 * and CREATOR.createFromParcel must keep one field order: id, type, item count, each item via
 * ImgCarouselItem's own parcel methods, then the tracking flag.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.ImgCarouselItem
import com.google.gson.annotations.SerializedName

data class ImgCarouselCardWidgetDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("itemList") val itemList: MutableList<ImgCarouselItem> = mutableListOf(),
    @SerializedName("trackEvent") val trackEvent: Boolean = false
) : WidgetDataConfig() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)

        // The count goes first so the reader knows how many items follow; two items write 2, then
        // both items.
        out.writeInt(itemList.size)
        itemList.forEach { it.writeToParcel(out, flags) }

        out.writeInt(if (trackEvent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImgCarouselCardWidgetDataConfig> {

        override fun createFromParcel(parcel: Parcel): ImgCarouselCardWidgetDataConfig {
            val id = parcel.readString()
            // A null type at this spot throws here, since type is non-null.
            val type = parcel.readString()!!
            val size = parcel.readInt()
            val itemList = ArrayList<ImgCarouselItem>(size)
            repeat(size) { itemList.add(ImgCarouselItem.CREATOR.createFromParcel(parcel)) }
            // Any non-zero int reads back as true.
            val trackEvent = parcel.readInt() != 0

            return ImgCarouselCardWidgetDataConfig(id, type, itemList, trackEvent)
        }

        override fun newArray(size: Int): Array<ImgCarouselCardWidgetDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
