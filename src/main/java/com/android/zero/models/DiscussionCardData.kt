/*
 * Holds one discussion card as Gson fills it from JSON keys, some named differently from the
 * fields (subTitle becomes description), and lets the card pass between Android components as a
 * Parcel. writeToParcel writes the nine fields in declaration order, and the private Parcel
 * constructor, reached only through CREATOR, reads them back in that same order, so both lists
 * must always change together.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class DiscussionCardData(
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "subTitle")
    val description: String?,
    @SerializedName(value = "postCount")
    val postCount: Int,
    @SerializedName(value = "activityCount")
    val activityCount: Int,
    @SerializedName(value = "creationDeepLink")
    val creationDeepLink: String?,
    @SerializedName(value = "discussionDeepLink")
    val discussionDeepLink: String?,
    @SerializedName(value = "topicFeed")
    val topicFeed: String?,
    @SerializedName(value = "shareText")
    val shareText: String?,
    @SerializedName(value = "commentCount")
    val commentCount: Int,
) : BaseModel() {
    /**
     * Values are read in exactly the sequence writeToParcel wrote them; a Parcel stores no field
     * names, so one swapped or missing read shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeInt(postCount)
        out.writeInt(activityCount)
        out.writeString(creationDeepLink)
        out.writeString(discussionDeepLink)
        out.writeString(topicFeed)
        out.writeString(shareText)
        out.writeInt(commentCount)
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, the form Android's Parcelable lookup expects.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscussionCardData> {
            override fun createFromParcel(parcel: Parcel) = DiscussionCardData(parcel)

            override fun newArray(size: Int): Array<DiscussionCardData?> =
                arrayOfNulls(size)
        }
    }
}
