/*
 * Models a horizontal feed row with a title, deep link, next-page URL, initial widgets and see-all
 * text, and parcels it. writeToParcel and createFromParcel share one order: three strings, then
 * the list, then seeAllText. The list is written as a presence int, then a count, then each widget
 * as a Parcelable, so a null list and an empty list stay distinct.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class HorizontalFeedData(
    val title: String?,
    @SerializedName("deep_link")
    val deeplink: String?,
    @SerializedName("nextUrl")
    val nextUrl: String?,
    @SerializedName("initialList")
    var initialList: List<WidgetDataConfig>? = arrayListOf(),
    @SerializedName("seeAllText")
    var seeAllText: String? = null
): BaseModel() {
    companion object CREATOR : Parcelable.Creator<HorizontalFeedData> {
        override fun createFromParcel(parcel: Parcel): HorizontalFeedData {
            return HorizontalFeedData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
               if(parcel.readInt()==0) null else ArrayList<WidgetDataConfig>().apply {
                   repeat(parcel.readInt()) {
                       add(parcel.readParcelable(HorizontalFeedData::class.java.classLoader))
                   }
               },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HorizontalFeedData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(deeplink)
        dest.writeString(nextUrl)
        if (initialList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the items so the reader knows how many readParcelable calls to
            // make.
            dest.writeInt(initialList!!.size)
            initialList?.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        dest.writeString(seeAllText)
    }
}
