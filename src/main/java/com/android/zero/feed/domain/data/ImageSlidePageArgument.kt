/*
 * Parcels an optional media item together with an optional position and an optional item count.
 * The media item goes through writeParcelable, which records null on its own. Each nullable Int is
 * written as a 0/1 presence flag, followed by the value only when it is present. createFromParcel
 * reads these fields back in the same order.
 */
package com.android.zero.feed.domain.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.MediaItem

data class ImageSlidePageArgument(
    val mediaItem: MediaItem?, val position: Int?, val itemCount: Int?
): BaseModel(){
    companion object CREATOR : Parcelable.Creator<ImageSlidePageArgument> {
        override fun createFromParcel(parcel: Parcel): ImageSlidePageArgument {

            val mediaItem: MediaItem? = parcel.readParcelable(ImageSlidePageArgument::class.java.classLoader)

            // A position of 0 is written as flag 1 followed by 0, so it is not confused with null.
            // Only the flag decides.
            val position = if(parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val itemCount = if(parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            return ImageSlidePageArgument(
                mediaItem = mediaItem,
                position = position,
                itemCount = itemCount
            )
        }

        override fun newArray(size: Int): Array<ImageSlidePageArgument?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeParcelable(mediaItem, flags)

        if(position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }

        if(itemCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemCount)
        }

    }
}
