/*
 * Describes an item with a media list, title, tag and deep link, readable from JSON and
 * parcelable. The media list is written as a presence flag, then a count, then each item as a
 * Parcelable. The three strings follow in a fixed order, and createFromParcel reads everything
 * back in that order.
 */
package com.android.zero.dtos.response

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.MediaItem
import com.google.gson.annotations.SerializedName

data class MultiProductItem(
    @SerializedName("mediaItems")
    val mediaItems: List<MediaItem>?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("tag")
    val tag: String?,

    @SerializedName("deepLink")
    val deepLink: String?
) : BaseModel(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only a 0 flag, while an empty list writes 1 and then size 0, so null
        // and empty stay distinct after a round trip.
        if (mediaItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mediaItems.size)
            // writeParcelable also records each item's class name, which readParcelable uses with
            // the class loader below to rebuild the item.
            mediaItems.forEach { out.writeParcelable(it, flags) }
        }

        // These strings may be null; Parcel's writeString and readString carry null through
        // unchanged.
        out.writeString(title)
        out.writeString(tag)
        out.writeString(deepLink)
    }

    companion object CREATOR : Parcelable.Creator<MultiProductItem> {
        override fun createFromParcel(parcel: Parcel): MultiProductItem = MultiProductItem(
            mediaItems = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Capacity is preset from the count. For example, a flag of 1 and a size of 3 adds
                // three items, read one after another.
                val items = ArrayList<MediaItem?>(size)
                repeat(size) {
                    items.add(parcel.readParcelable(MultiProductItem::class.java.classLoader))
                }
                // The list was built with nullable elements; the cast only retypes it and does not
                // check each entry.
                @Suppress("UNCHECKED_CAST")
                items as List<MediaItem>
            },
            title = parcel.readString(),
            tag = parcel.readString(),
            deepLink = parcel.readString()
        )

        override fun newArray(size: Int): Array<MultiProductItem?> {
            return arrayOfNulls(size)
        }
    }
}
