/*
 * Describes one carousel image by id, image URL and optional deep link, and writes those three
 * strings to an Android Parcel and reads them back in the same order.
 */
package com.android.zero.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ImgCarouselItem(
    val id: String,
    val imageUrl: String,
    val deepLink: String?
): com.android.zero.common.base.data.BaseModel() {
    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<ImgCarouselItem> = object :
            android.os.Parcelable.Creator<ImgCarouselItem> {
            override fun createFromParcel(parcel: android.os.Parcel): ImgCarouselItem {
                var `id` : String? = null
                `id` = parcel.readString()
                var `imageUrl` : String? = null
                `imageUrl` = parcel.readString()
                var `deepLink` : String? = null
                `deepLink` = parcel.readString()
                // id and imageUrl are non-null properties, so writeToParcel always writes strings
                // for them and the !! calls hold for parcels written by this class.
                return ImgCarouselItem(`id`!!,`imageUrl`!!,`deepLink`)
            }

            override fun newArray(size: Int): Array<ImgCarouselItem?> {
                return arrayOfNulls(
                  size
                )
            }
        }
    }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imageUrl)
        out.writeString(deepLink)
    }
}
