/*
 * Writes a model holding an optional header, an optional list of topics and share text into an
 * Android Parcel, and rebuilds it through the nested Creator, which CREATOR exposes for the
 * Parcelable lookup. Writer and reader walk the same fixed order (header, topics, share text), so
 * any change to the fields must be made in both methods together.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class TrendingTopicsModel(
    @SerializedName("header")
    val header: Header?,
    @SerializedName("topics")
    val topics: List<TrendingTopic>?,
    @SerializedName("shareText")
    val shareText: String?
) : BaseModel() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 0 for null, 1 for present
        val header = this.header
        if (header == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            header.writeToParcel(parcel, flags)
        }
        val topics = this.topics
        if (topics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader can size its list. For example, two
            // topics write 1, 2 and then two topic records. An empty list writes 1, 0 and reads
            // back as an empty list, not as null.
            parcel.writeInt(topics.size)
            for (topic in topics) {
                topic.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(this.shareText)
    }

    class Creator : Parcelable.Creator<TrendingTopicsModel> {
        override fun createFromParcel(parcel: Parcel): TrendingTopicsModel {
            val header = if (parcel.readInt() == 0) null else Header.CREATOR.createFromParcel(parcel)
            var topics: ArrayList<TrendingTopic>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                topics = ArrayList(size)
                for (index in 0 until size) {
                    topics.add(parcelableCreator<TrendingTopic>().createFromParcel(parcel))
                }
            }
            val shareText = parcel.readString()
            return TrendingTopicsModel(header, topics, shareText)
        }

        override fun newArray(size: Int) = arrayOfNulls<TrendingTopicsModel?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrendingTopicsModel> = Creator()
    }
}
