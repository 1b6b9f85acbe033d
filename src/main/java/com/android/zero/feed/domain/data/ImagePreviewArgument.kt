/*
 * Carries the arguments for an image preview across a parcel: a start position, an optional image
 * list, an optional user, a download switch, and a post id and title. The parcel stores no field
 * names, so createFromParcel must read in exactly the order writeToParcel writes. Each nullable
 * list or object is preceded by an int flag: 0 means null and 1 means present.
 */
package com.android.zero.feed.domain.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.User

data class ImagePreviewArgument(
    val currentPosition: Int,
    val images: List<MediaItem>?,
    val user: User?,
    val allowDownload: Boolean = true,
    var postId: String? = null,
    var postTitle: String? = ""
) : BaseModel() {

    companion object CREATOR : Parcelable.Creator<ImagePreviewArgument> {
        override fun createFromParcel(parcel: Parcel): ImagePreviewArgument {
            val currentPosition = parcel.readInt()

            // A 0 flag restores null rather than an empty list, so a null list and an empty list
            // stay distinct after the round trip.
            val flag = parcel.readInt()
            val images = if (flag == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<MediaItem>(size).apply {
                    // For a size of 0 the range 0..-1 is empty, so no items are read. Otherwise
                    // the number of reads must equal the size written in writeToParcel, or every
                    // later field is misaligned.
                    for (i in 0..size-1) {
                        add(parcel.readParcelable(ImagePreviewArgument::class.java.classLoader))
                    }
                }
            }

            // User is read through its own CREATOR, and the parcel stores no length for it.
            // User.CREATOR must therefore consume exactly what User.writeToParcel wrote.
            val user = if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null

            // Any nonzero int reads as true, and writeToParcel writes only 1 or 0.
            val allowDownload = parcel.readInt() != 0

            val postId = parcel.readString()

            // postTitle defaults to an empty string in the constructor, but a null read here is
            // passed explicitly, so it comes back as null.
            val postTitle = parcel.readString()

            return ImagePreviewArgument(
                currentPosition = currentPosition,
                images = images,
                user = user,
                allowDownload = allowDownload,
                postId = postId,
                postTitle = postTitle
            )
        }

        override fun newArray(size: Int): Array<ImagePreviewArgument?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentPosition)

        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.run {
                writeInt(1)
                writeInt(images.size)
                images.forEach { writeParcelable(it, flags) }
            }
        }

        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.run {
                writeInt(1)
                user.writeToParcel(parcel, flags)
            }
        }

        parcel.writeInt(if (allowDownload) 1 else 0)

        parcel.writeString(postId)

        parcel.writeString(postTitle)
    }
}
