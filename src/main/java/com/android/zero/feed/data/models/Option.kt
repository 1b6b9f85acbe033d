/*
 * Represents a selectable option with its media and vote result, read from JSON through Gson and
 * copied across processes as a Parcelable. The media list and the vote response are each written
 * after a 0/1 presence flag. The list also writes its size so the reader knows how many items to
 * pull.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Option(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("mediaResponses")
    val mediaResponses: List<MediaItem>?,
    @SerializedName("voteResponse")
    var voteResponse: VoteResponse?,
) : BaseModel(), Parcelable {
    companion object CREATOR : Parcelable.Creator<Option> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
                    .takeUnless { it == 0 }?.let {
                        // Size followed by each item as a parcelable
                        val size = parcel.readInt()
                        // readParcelable returns a nullable type, so the list is built as nullable
                        // and then cast to the non-null type under the suppressed unchecked
                        // warning.
                        val list = ArrayList<MediaItem?>(size)
                        var index = 0
                        while (index != size) {
                            // This class's class loader is used to resolve the MediaItem type that
                            // writeParcelable recorded.
                            list.add(parcel.readParcelable(Option::class.java.classLoader))
                            index++
                        }
                        list as ArrayList<MediaItem>
                    },
                parcel.readInt()
                    .takeUnless { it == 0 }?.let { VoteResponse.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        if (mediaResponses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For a list of 3 items this writes 1, then 3, then the three parcelables. An empty
            // list writes 1 and 0, and the reader returns an empty list rather than null.
            parcel.writeInt(mediaResponses.size)
            for (item in mediaResponses) {
                parcel.writeParcelable(item, flags)
            }
        }
        if (voteResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voteResponse?.writeToParcel(parcel, flags)
        }
    }
}
