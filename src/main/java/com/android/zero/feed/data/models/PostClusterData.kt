/*
 * Describes a cluster of posts: optional media items, location and category list, plus a total
 * count, a URL and optional text, parsed from JSON by Gson and flattened into a Parcel.
 * writeToParcel and the CREATOR must visit the fields in the same order, since a Parcel carries no
 * field names. Each nullable collection or object is prefixed by a 0/1 presence flag, and each
 * list also stores its count after the flag.
 */
package com.android.zero.feed.data.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.call.ParcelUtils
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PostClusterData(
    @SerializedName("media")
    val mediaItems: List<MediaItem>?,
    @SerializedName("location")
    val location: Location?,
    @SerializedName("category_list")
    val list: List<CategoryData>?,
    @SerializedName("total_post_count")
    val totalPostCount: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("text")
    val text: String?
): BaseModel() {
    companion object CREATOR : Parcelable.Creator<PostClusterData> {
        override fun createFromParcel(parcel: Parcel): PostClusterData {
            return PostClusterData(
                if(parcel.readInt() == 0) null
                else {
                    // Media items were written with writeParcelable, which records each item's
                    // class, so they are read back with readParcelable using this class's loader
                    // rather than a fixed creator.
                    ArrayList<MediaItem>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(PostClusterData::class.java.classLoader))
                        }
                    }
                },
                if(parcel.readInt() == 0) null
                else Location.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null
                else {
                    ArrayList<CategoryData>().apply {
                        repeat(parcel.readInt()) {
                            // Categories were written with their own writeToParcel and no class
                            // header, so they are rebuilt through ParcelUtils with the
                            // CategoryData creator.
                            ParcelUtils.addFromParcel(parcelableCreator<CategoryData>(), parcel, this, it, 1)
                        }
                    }
                },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostClusterData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(mediaItems == null) parcel.writeInt(0)
        else {
            // presence flag, then the element count
            parcel.writeInt(1)
            parcel.writeInt(mediaItems.size)
            mediaItems.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if(location == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        if(list == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The fixed fields come after the three flagged blocks, in the order the CREATOR reads
        // them: the count, the url, then the optional text.
        parcel.writeInt(totalPostCount)
        parcel.writeString(url)
        parcel.writeString(text)
    }

}
