/*
 * Describes one video entry of a feed, mapped from JSON by Gson and passed through a Parcel.
 * Getters expose the link URL, watermark and thumbnail paths, and the orientation to the MediaItem
 * contract, drawing them from the nested thumbnail and link data. writeToParcel writes the
 * constructor fields in declaration order and then id. Creator rebuilds the item from that same
 * sequence and assigns id after construction, because id sits outside the constructor.
 */
package com.android.zero.feed.data.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoMediaItem(

        @SerializedName("ty")
        override val type: String,
        @SerializedName("version")
        override val version: String?,

        @SerializedName("thumbnail")
        val thumbnail: Thumbnail?,

        @SerializedName("link_data")
        val linkData: LinkData?,

        override val duration: Int = 0,

        val isLocal: Boolean = false,

        @SerializedName("orientation")
        override val mediaOrientation: Int = 0,

        @SerializedName("youTubeVideoId")
        val youTubeVideoId: String? = null,

        @SerializedName("isWatermarkPresent")
        val isWatermarkPresent: Boolean? = null,

        @SerializedName("mediaOrigin")
        var mediaOrigin: String? = null,

        @SerializedName("mediaOriginId")
        val mediaOriginId: String? = null,

        @SerializedName("sendCDNToServer")
        val sendCDNToServer: Boolean? = null

) : MediaItem() {

    /**
     * Declared outside the constructor, so id is not part of equals, hashCode or copy; it is
     * parceled last, after the constructor fields.
     */
    @SerializedName("id")
    override var id: String? = null
        private set

    /**
     * Null when there is no link data or when its url is null.
     */
    val originalPath: String?
        get() = linkData?.url

    override val audioPath: String
        get() = TODO("Not yet implemented")

    override val brandingPath: String?
        get() = linkData?.waterMarkUrl

    override val thumbnailPath: String?
        get() = thumbnail?.url

    override val orientation: Int
        get() = mediaOrientation

    /**
     * Treats an empty id like a missing one: "" and null both give null, while "abc" gives "abc".
     */
    fun findMediaOriginId(): String? {
        return if (mediaOriginId.isNullOrEmpty()) null else mediaOriginId
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are prefixed with a 0/1 presence marker
        out.writeString(type)
        out.writeString(version)
        if (thumbnail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            thumbnail.writeToParcel(out, flags)
        }
        if (linkData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            linkData.writeToParcel(out, flags)
        }
        out.writeInt(duration)
        // isLocal is non-null, so it takes one int with no presence marker, unlike the nullable
        // Boolean fields below.
        out.writeInt(if (isLocal) 1 else 0)
        out.writeInt(mediaOrientation)
        out.writeString(youTubeVideoId)
        if (isWatermarkPresent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, false is written as 1, 0, while null is written as the single 0 above.
            out.writeInt(if (isWatermarkPresent) 1 else 0)
        }
        out.writeString(mediaOrigin)
        out.writeString(mediaOriginId)
        if (sendCDNToServer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (sendCDNToServer) 1 else 0)
        }
        // Written last, so the reader can fetch it after the constructor call has consumed every
        // constructor field.
        out.writeString(id)
    }

    class Creator : Parcelable.Creator<VideoMediaItem> {
        /**
         * Arguments are evaluated left to right, matching the write order. The readString()!! for
         * type throws if that slot holds null.
         */
        override fun createFromParcel(source: Parcel): VideoMediaItem = VideoMediaItem(
                source.readString()!!,
                source.readString(),
                if (source.readInt() == 0) null else parcelableCreator<Thumbnail>().createFromParcel(source),
                if (source.readInt() == 0) null else LinkData.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readInt() != 0,
                source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
        ).apply { id = source.readString() }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<VideoMediaItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoMediaItem> = Creator()
    }
}
