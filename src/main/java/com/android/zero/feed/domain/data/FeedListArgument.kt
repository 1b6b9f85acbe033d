/*
 * Holds the settings handed to a feed list: the Request, orientation, scroll targets, comment and
 * reply prefill, and whether ads show. It implements Parcelable by hand. writeToParcel and
 * createFromParcel in the CREATOR companion form a pair that must write and read fields in the
 * same order with the same encoding. Booleans travel as the ints 1 or 0, and nullable non-String
 * fields carry a leading presence int. The tag is made per instance and is never parceled.
 */
package com.android.zero.feed.domain.data

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.android.zero.common.base.data.BaseModel
import com.android.zero.common.base.data.Request
import com.android.zero.common.base.data.WidgetDataConfig

import java.util.UUID

@StabilityInferred(parameters = 0)
data class FeedListArgument(
    var request: Request? = null,
    val listOrientationType: Int = 1,
    val useMapData: Boolean = false,
    val bottomData: Boolean = false,
    val isForProfile: Boolean = false,
    val isForFeed: Boolean = false,
    val scrollToPost: String? = null,
    var scrollToPostIndex: Int = -1,
    var scrollToComments: Boolean = false,
    val initialList: List<WidgetDataConfig>? = null,
    val showHeader: Boolean? = true,
    val commentSuggestion: String? = null,
    val openReplyPopup: Boolean? = false,
    val filterHistory: Boolean = true,
    val commentItemPosition: Int? = null,
    val prefilledText: String? = null,
    val openMedia: Boolean = false,
    val isFromSubCat: Boolean = false,
    val userIdForTabs: String? = null,
    val isFromHomeFeed: Boolean = false,
    val isForDiscussionPage: Boolean = false,
    val isFilterFeed: Boolean = false,
    val showAds: Boolean = true
) : BaseModel() {

    /**
     * This is a fresh random UUID string on every construction. Because it is declared in the
     * body, it is left out of the data class equals, hashCode and copy arguments. writeToParcel
     * skips it too, so an instance rebuilt from a Parcel or made by copy gets a different tag.
     */
    val tag = UUID.randomUUID().toString()

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in the same
     * sequence. Adding, removing or reordering a field here needs the same change there, or every
     * later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The first int is a presence flag: 0 for null, otherwise 1 followed by the Request's own
        // parcel data.
        if (request == null) dest.writeInt(0) else {
            dest.writeInt(1)
            request!!.writeToParcel(dest, flags)
        }
        dest.writeInt(listOrientationType)
        dest.writeInt(if (useMapData) 1 else 0)
        dest.writeInt(if (bottomData) 1 else 0)
        dest.writeInt(if (isForProfile) 1 else 0)
        dest.writeInt(if (isForFeed) 1 else 0)
        dest.writeString(scrollToPost)
        dest.writeInt(scrollToPostIndex)
        dest.writeInt(if (scrollToComments) 1 else 0)
        // The list is encoded as a flag, a count, then each element; for example, two items write
        // 1, 2 and two parcelables, while null writes just 0.
        if (initialList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(initialList.size)
            initialList.forEach { item -> dest.writeParcelable(item, flags) }
        }
        // A set nullable Boolean takes two ints: false writes 1 then 0, while null writes only 0,
        // so null stays distinct from false after reading.
        if (showHeader == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (showHeader) 1 else 0)
        }
        dest.writeString(commentSuggestion)
        if (openReplyPopup == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (openReplyPopup) 1 else 0)
        }
        dest.writeInt(if (filterHistory) 1 else 0)
        if (commentItemPosition == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(commentItemPosition)
        }
        dest.writeString(prefilledText)
        dest.writeInt(if (openMedia) 1 else 0)
        dest.writeInt(if (isFromSubCat) 1 else 0)
        dest.writeString(userIdForTabs)
        dest.writeInt(if (isFromHomeFeed) 1 else 0)
        dest.writeInt(if (isForDiscussionPage) 1 else 0)
        dest.writeInt(if (isFilterFeed) 1 else 0)
        dest.writeInt(if (showAds) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FeedListArgument> {
        override fun createFromParcel(parcel: Parcel): FeedListArgument {
            return FeedListArgument(
                request = if (parcel.readInt() == 0) null else parcelableCreator<Request>().createFromParcel(parcel) ,
                listOrientationType = parcel.readInt(),
                useMapData = parcel.readInt() != 0,
                bottomData = parcel.readInt() != 0,
                isForProfile = parcel.readInt() != 0,
                isForFeed = parcel.readInt() != 0,
                scrollToPost = parcel.readString(),
                scrollToPostIndex = parcel.readInt(),
                scrollToComments = parcel.readInt() != 0,
                initialList = if (parcel.readInt() == 0) null else {
                    // readParcelable returns a nullable value, hence the cast to a non-null list;
                    // elements are loaded with this class's class loader.
                    val size = parcel.readInt()
                    @Suppress("UNCHECKED_CAST")
                    List(size) { parcel.readParcelable<WidgetDataConfig>(FeedListArgument::class.java.classLoader) } as List<WidgetDataConfig>
                },
                showHeader = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                commentSuggestion = parcel.readString(),
                openReplyPopup = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                filterHistory = parcel.readInt() != 0,
                commentItemPosition = if (parcel.readInt() == 0) null else parcel.readInt(),
                prefilledText = parcel.readString(),
                openMedia = parcel.readInt() != 0,
                isFromSubCat = parcel.readInt() != 0,
                userIdForTabs = parcel.readString(),
                isFromHomeFeed = parcel.readInt() != 0,
                isForDiscussionPage = parcel.readInt() != 0,
                isFilterFeed = parcel.readInt() != 0,
                showAds = parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int): Array<FeedListArgument?> {
            return arrayOfNulls(size)
        }
    }

}
