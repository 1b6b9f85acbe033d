/*
 * Holds a quote with its text, media, categories, share count and post config, mapped from JSON by
 * Gson and parcelled field by field. The reader in CREATOR must consume values in the write order:
 * id, media, categories, text, then the flag-guarded shareCount and postData. Each field kind uses
 * its own parcel encoding, so a change to one field's writer needs the matching change in the
 * reader.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class QuoteModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("media")
    var media: MediaItem? = null,
    @SerializedName("categories")
    var categories: List<String>? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("shareCount")
    var shareCount: Int? = null,
    @SerializedName("postData")
    var postData: MediaPostWidgetDataConfig? = null
) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // writeParcelable stores the class name before the content, or a null marker when media is
        // null. readParcelable resolves that class name with QuoteModel's class loader.
        out.writeParcelable(media, flags)
        // A null list is written with length -1, and createStringArrayList reads it back as null,
        // which keeps null distinct from an empty list.
        out.writeStringList(categories)
        out.writeString(text)
        // A Parcel int cannot hold null, so a 0/1 flag goes first. For example, shareCount 5
        // writes 1 then 5, while null writes only 0.
        if (shareCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(shareCount!!)
        }

        if (postData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written inline without a class name, so the reader calls
            // MediaPostWidgetDataConfig.CREATOR directly after the flag.
            postData!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuoteModel> {
            override fun createFromParcel(parcel: Parcel) =
                QuoteModel(
                    id = parcel.readString(),
                    media = parcel.readParcelable(QuoteModel::class.java.classLoader),
                    categories = parcel.createStringArrayList(),
                    text = parcel.readString(),
                    shareCount =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                    postData =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            MediaPostWidgetDataConfig.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                )

            override fun newArray(size: Int) = arrayOfNulls<QuoteModel>(size)
        }
    }
}
