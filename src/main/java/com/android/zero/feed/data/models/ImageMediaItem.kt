/*
 * Describes an image media entry with a type, a version, a duration and an orientation, whose
 * thumbnail comes from its LinkData. Gson parses it from JSON, and it is passed as a Parcelable.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageMediaItem(
    @SerializedName("ty") override val type: String,
    @SerializedName("version") override val version: String?,
    @SerializedName("link_data") val linkData: LinkData?,
    override val duration: Int = 0,
    @SerializedName("orientation") override val mediaOrientation: Int = 0
) : MediaItem(), Parcelable {
    @SerializedName("id") override val id: String? = null
    /**
     * This follows the mid, high, low preference of LinkData.url and is null when linkData is
     * null.
     */
    override val thumbnailPath: String? get() = linkData?.url
    override val brandingPath: String get() = TODO("Not yet implemented")
    override val audioPath: String get() = TODO("Not yet implemented")

    /**
     * This exposes the serialized mediaOrientation value.
     */
    override val orientation: Int get() = mediaOrientation

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(type)
            writeString(version)
            // A 0/1 presence flag comes before the LinkData fields; createFromParcel checks the
            // same flag before LinkData.CREATOR reads its five strings.
            if (linkData == null) writeInt(0) else {
                writeInt(1)
                linkData.writeToParcel(out, flags)
            }
            writeInt(duration)
            writeInt(mediaOrientation)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ImageMediaItem> {
        /**
         * Arguments are read in the order writeToParcel writes them, and a null type in the parcel
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): ImageMediaItem = ImageMediaItem(
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else LinkData.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ImageMediaItem?> = arrayOfNulls<ImageMediaItem?>(size)
    }
}
