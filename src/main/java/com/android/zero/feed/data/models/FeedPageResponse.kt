/*
 * Holds one page of feed content that Gson parses from keys such as content_list and next, and
 * exposes it through the PageResponse properties. The Parcelable path writes a presence flag and a
 * count before the widget list, then three strings. The Creator reads them back in that same
 * order, so both sides must change together.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class FeedPageResponse(

    @SerializedName("content_list")
    var data: List<WidgetDataConfig>?,

    @SerializedName("next")
    var next: String? = null,

    @SerializedName("errorCodeStatus")
    var errorCodeStatus: String? = "200",

    @SerializedName("errorMessage")
    var feedErrorMessage: String? = null
) : PageResponse() {

    override val widgetData: List<WidgetDataConfig>?
        get() = data

    override val nextUrl: String?
        get() = next

    override val statusCode: String?
        get() = errorCodeStatus

    override val errorMessage: String?
        get() = feedErrorMessage

    class Creator : Parcelable.Creator<FeedPageResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = FeedPageResponse(
            parcel.run {
                // A leading 0 means the list was null; otherwise the next int is its size, so 1
                // then 3 rebuilds a three-item list.
                if (readInt() == 0) null else List(readInt()) {
                    readParcelable<WidgetDataConfig>(FeedPageResponse::class.java.classLoader)
                }
            } as List<WidgetDataConfig>?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<FeedPageResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedPageResponse> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {

        data?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { item -> writeParcelable(item, flags) }
        } ?: writeInt(0)
        writeString(next)
        writeString(errorCodeStatus)
        // errorMessage returns feedErrorMessage, so this string lines up with the fourth
        // constructor argument the Creator reads.
        writeString(errorMessage)
    }
}
