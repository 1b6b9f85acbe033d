/*
 * Holds one page of comments, parsed by Gson from the "comments", "next" and "previous" keys, and
 * exposes it through PageResponse's paging properties. The next-page text and URL come from
 * nextData, and the error message and status code are always null. It also writes itself to an
 * Android Parcel, and CREATOR must read the fields back in exactly the order writeToParcel writes
 * them.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CommentData(
    @SerializedName("comments")
    var data: MutableList<WidgetDataConfig>?,
    @SerializedName("next")
    var nextData: CommentNext?,
    @SerializedName("previous")
    var previousData: CommentNext? = null
) : PageResponse() {

    /**
     * Collects the id of every loaded comment into a set, so repeated ids count once. A null list
     * yields an empty set, and any comment with a null id throws.
     */
    fun getAllCommentIds(): HashSet<String> {
        val allCommentIds = HashSet<String>()
        data?.forEach { config ->
            allCommentIds.add(config.id!!)
        }
        return allCommentIds
    }

    override val errorMessage: String? get() = null

    override val nextText: String? get() = nextData?.text

    override val nextUrl: String? get() = nextData?.url

    override val statusCode: String? get() = null

    override val widgetData: List<WidgetDataConfig>? get() = data

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentData> = object : Parcelable.Creator<CommentData> {
            override fun createFromParcel(parcel: Parcel): CommentData =
                with(parcel) {
                    // A leading 0 means the list was null. Otherwise a count follows, and that
                    // many parcelables are read, skipping any that come back null.
                    val list =
                        if (readInt() == 0) null else mutableListOf<WidgetDataConfig>().also { list ->
                            repeat(readInt()) {
                                readParcelable<WidgetDataConfig>(CommentData::class.java.classLoader)?.let {
                                    list.add(it)
                                }
                            }
                        }
                    // A CommentNext writes no presence marker of its own, so a 0/1 flag precedes
                    // it and its two strings are read in place.
                    val nextData = if (readInt() == 0) null else CommentNext.CREATOR.createFromParcel(this)
                    val previousData = if (readInt() == 0) null else CommentNext.CREATOR.createFromParcel(this)
                    CommentData(list, nextData, previousData)
                }

            override fun newArray(size: Int): Array<CommentData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit =
        with(parcel) {
            // Copies the mutable property into a local so the null check smart-casts it for the
            // size and loop below.
            val data = data
            if (data == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(data.size)
                data.forEach { writeParcelable(it, flags) }
            }
            if (nextData == null) writeInt(0) else {
                writeInt(1)
                nextData?.writeToParcel(this, flags)
            }
            if (previousData == null) writeInt(0) else {
                writeInt(1)
                previousData?.writeToParcel(this, flags)
            }
        }
}
