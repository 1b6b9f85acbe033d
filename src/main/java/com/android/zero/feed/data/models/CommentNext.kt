/*
 * Carries the text and URL of a neighbouring comment page, read by Gson from "text" and "url". It
 * goes into a Parcel as two strings, URL first and then text, which CREATOR reads back in that
 * order.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CommentNext(
    @SerializedName("url")
    val url: String?,
    @SerializedName("text")
    val text: String?
) : BaseModel() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentNext> = object : Parcelable.Creator<CommentNext> {
            override fun createFromParcel(parcel: Parcel): CommentNext = with(parcel) {
                CommentNext(
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int): Array<CommentNext?> = arrayOfNulls(size)
        }
    }

    /**
     * Writes no presence flag; CommentData writes one before calling this.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(text)
    }
}
