/*
 * Holds one feed post, built by Gson from the keys named in its SerializedName annotations, and
 * passes it between Android components through a hand-written Parcel layout. In that layout,
 * writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel reads them
 * back in the same order. Each nullable object or number is preceded by an int flag, 0 for null
 * and 1 for present, so both methods must change together and at the same position whenever a
 * field is added or moved. The helper methods read mediaItems to choose thumbnails, video URLs,
 * share files and orientation, and several of them go through getAllVisualMediaRemoveAudios, which
 * skips a leading audio item.
 */
package com.android.zero.feed.data.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.share.AppConfigHelper
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.BaseModel
import com.android.zero.creation.models.CategoriesListResponse.Category
import com.android.zero.data.CollapsableButton
import com.android.zero.data.ShareCampaign
import com.android.zero.models.HelperButton
import com.google.gson.annotations.SerializedName
import feed.videocache.MediaItemCDNData
import kotlinx.parcelize.parcelableCreator

/**
 * The defaults in this constructor are never used by createFromParcel, because it passes every
 * argument positionally, so a field read back from a parcel keeps whatever value was written,
 * including null.
 */
data class MediaPostData(

    @SerializedName("mode")
    val mode: Mode? = Mode.RESHARE,

    @SerializedName("contentLang")
    val contentLang: String? = "en",

    @SerializedName("user_data")
    val userData: User?,

    @SerializedName("created")
    val created: String?,

    @SerializedName("location")
    val location: Location?,

    @SerializedName("media")
    var mediaItems: List<MediaItem>?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("total_comment")
    var totalComment: Int? = 0,

    @SerializedName("comment_data")
    var commentData: CommentData?,

    @SerializedName("category")
    val category: Category?,

    @SerializedName("reactions")
    val reactions: ReactionData?,

    @SerializedName("label_data")
    val labelData: PostLabelData?,

    @SerializedName("reshare")
    val reShare: ReShare?,

    @SerializedName("commentSuggestions")
    val commentSuggestions: List<String>? = listOf(),

    @SerializedName("share_text")
    val shareText: String?,

    @SerializedName("views")
    val viewData: ViewData?,

    @SerializedName("shareCount")
    val shareCount: Long? = 0,

    @SerializedName("displayLabel")
    val displayLabel: String?,
    @SerializedName("displayLabelIcon")
    val displayLabelIcon: String? = null,
    @SerializedName("viralShare")
    val viralShare: String?,

    @SerializedName("postSource")
    val postSource: String?,

    @SerializedName("bgPost")
    val bgPost: String? = "#F64B71",

    @SerializedName("parentPost")
    var parentPost: ParentPostData? = null,

    @SerializedName("reShareCount")
    val reShareCount: Long = 0,

    @SerializedName("pollResponse")
    val pollResponse: Poll? = null,

    @SerializedName("ctaText")
    val ctaText: String? = null,

    @SerializedName("isPromoted")
    val isPromoted: Boolean = false,

    @SerializedName("redirection")
    val redirection: Redirection? = null,

    @SerializedName("isSensitive")
    val isSensitive: Boolean = false,

    @SerializedName("question")
    val question: String? = null,

    @SerializedName("isComplainCard")
    var isComplainCard: Boolean = false,

    @SerializedName("helpCta")
    val helpCta: HelperButton? = null,

    @SerializedName("showCallButton")
    val showCallButton: Boolean = false,

    @SerializedName("shareCampaign")
    val shareCampaign: ShareCampaign? = null,

    @SerializedName("collapsableButton")
    val collapsableButton: CollapsableButton? = null,

    ) : BaseModel() {

    // Reads pollResponse directly and keeps no separate state.
    val poll: Poll?
        get() = pollResponse

    // Returns true when displayLabel or displayLabelIcon is non-empty, or when parentPost is set
    // and title is non-empty; for example, label null, icon "", parentPost present and title "Hi"
    // gives true, while the same case with parentPost null gives false.
    fun canShowActivity(): Boolean {
        return !(displayLabel.isNullOrEmpty() && displayLabelIcon.isNullOrEmpty() && (parentPost == null || title.isNullOrEmpty()))
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        // The mode is stored by its enum name, so on reading it must match a Mode constant or
        // Mode.valueOf throws.
        out.writeInt(if (mode == null) 0 else 1)
        if (mode != null) {
            out.writeString(mode.name)
        }
        out.writeString(contentLang)
        out.writeInt(if (userData == null) 0 else 1)
        // Nested objects are written inline after their flag rather than with writeParcelable, so
        // the reader must call that type's own CREATOR at this exact point.
        userData?.writeToParcel(out, flags)
        out.writeString(created)
        out.writeInt(if (location == null) 0 else 1)
        location?.writeToParcel(out, flags)
        // The list is written as a flag, then a count, then each item through writeParcelable,
        // which also records the item's class so that subclasses such as VideoMediaItem are
        // rebuilt as their own type.
        if (mediaItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mediaItems!!.size)
            for (element in mediaItems!!) {
                out.writeParcelable(element, flags)
            }
        }
        out.writeString(title)
        out.writeInt(if (totalComment == null) 0 else 1)
        if (totalComment != null) {
            out.writeInt(totalComment ?: 0)
        }
        out.writeInt(if (commentData == null) 0 else 1)
        commentData?.writeToParcel(out, flags)
        out.writeInt(if (category == null) 0 else 1)
        category?.writeToParcel(out, flags)
        out.writeInt(if (reactions == null) 0 else 1)
        reactions?.writeToParcel(out, flags)
        out.writeInt(if (labelData == null) 0 else 1)
        labelData?.writeToParcel(out, flags)
        out.writeInt(if (reShare == null) 0 else 1)
        reShare?.writeToParcel(out, flags)
        // writeStringList encodes null by itself, so no flag precedes it, and
        // createStringArrayList reads it back.
        out.writeStringList(commentSuggestions)
        out.writeString(shareText)
        out.writeInt(if (viewData == null) 0 else 1)
        viewData?.writeToParcel(out, flags)

        out.writeInt(if (shareCount == null) 0 else 1)
        if (shareCount != null) {
            out.writeLong(shareCount)
        }
        out.writeString(displayLabel)
        out.writeString(displayLabelIcon)
        out.writeString(viralShare)
        out.writeString(postSource)
        out.writeString(bgPost)
        out.writeInt(if (parentPost == null) 0 else 1)
        parentPost?.writeToParcel(out, flags)
        // reShareCount is non-nullable, so it is written bare, with no flag.
        out.writeLong(reShareCount)
        out.writeInt(if (pollResponse == null) 0 else 1)
        pollResponse?.writeToParcel(out, flags)
        out.writeString(ctaText)
        // Booleans are stored as 1 or 0 and read back as readInt() != 0.
        out.writeInt(if (isPromoted) 1 else 0)
        out.writeInt(if (redirection == null) 0 else 1)
        redirection?.writeToParcel(out, flags)
        out.writeInt(if (isSensitive) 1 else 0)
        out.writeString(question)
        out.writeInt(if (isComplainCard) 1 else 0)
        out.writeInt(if (helpCta == null) 0 else 1)
        helpCta?.writeToParcel(out, flags)
        out.writeInt(if (showCallButton) 1 else 0)
        out.writeInt(if (shareCampaign == null) 0 else 1)
        shareCampaign?.writeToParcel(out, flags)
        out.writeInt(if (collapsableButton == null) 0 else 1)
        collapsableButton?.writeToParcel(out, flags)
    }

    // Looks at the first visual item, with a leading audio item skipped, and checks whether its
    // orientation is 2; returns false when there is no such item.
    fun isFirstSquare(): Boolean {
        val items = getAllVisualMediaRemoveAudios()
        if (items.isNullOrEmpty()) return false

        return items[0].orientation == 2
    }

    // Both parts come from string templates; for example, a null location with created "5m" gives
    // " • 5m", and a null created prints as the text "null".
    fun getLocationAndTime(): String {
        val location = location?.text ?: ""
        return "$location • $created"
    }

    // For a reshare, this delegates to the parent post's data, passing the parent's id as postId,
    // and returns null when that id is null. Otherwise it returns the first media item that has a
    // non-null id and is a video.
    fun getFirstVideoUrl(postId: String): MediaItemCDNData? {
        if (parentPost != null) {
            return parentPost!!.id?.let { parentPostId ->
                parentPost?.data?.getFirstVideoUrl(parentPostId)
            }
        }
        mediaItems?.let {
            for (item in it) {
                item.id?.let { id ->
                    if (item.isVideo()) {
                        // The cast relies on isVideo() being true only for VideoMediaItem
                        // instances; any other type would throw ClassCastException here.
                        item as VideoMediaItem
                        // The last argument is true only when mediaOrientation equals -1, and a
                        // null sendCDNToServer is passed as false.
                        return MediaItemCDNData(
                            id,
                            Uri.parse(item.linkData?.url),
                            postId,
                            null,
                            item.findMediaOriginId(),
                            item.mediaOrigin,
                            item.sendCDNToServer ?: false,
                            item.mediaOrientation == -1
                        )
                    }
                }
            }
        }
        return null
    }
    // Returns null when mediaItems is null, empty or holds only a single audio item.
    fun getFirstMediaThumbnail(): String?{
        return getAllVisualMediaRemoveAudios()?.firstOrNull()?.thumbnailPath
    }
    // This counts an audio-only post as having media, unlike getFirstMediaThumbnail and the
    // orientation checks, which ignore a lone audio item.
    fun isMediaPresent(): Boolean {
        return mediaItems.isNullOrEmpty().not()
    }

    // Same lookup as isFirstSquare, but it compares the first visual item's orientation with 0.
    fun isFirstItemPortrait(): Boolean {
        val items = getAllVisualMediaRemoveAudios()
        return when {
            items.isNullOrEmpty() -> {
                false
            }

            else -> items[0].orientation == 0
        }
    }

    // Picks the share text in this order: the campaign text, then the remote config story text,
    // then the bundled string resource.
    fun getShareableText(): String {
        shareCampaign?.text?.let {
            return it
        }
        return AppConfigHelper.appConfig?.shareTextData?.storyText
            ?: ApplicationContext.context.getString(R.string.story_share_text)

    }

    // Only the first media item decides the result, which pairs a path with a code: 1 for audio, 3
    // for video and 0 otherwise. Each !! throws when the matching path or URL is null.
    fun getShareableMediaFile(): Pair<String, Int>? {
        if (mediaItems.isNullOrEmpty()) {
            return null
        }
        return if (mediaItems!![0].isAudio()) {
            Pair(
                mediaItems!![0].audioPath!!,
                1
            )
        } else if (mediaItems!![0].isVideo()) {
            Pair(
                (mediaItems!![0] as VideoMediaItem).linkData?.url!!,
                3
            )
        } else {
            Pair(mediaItems!![0].thumbnailPath!!, 0)
        }
    }

    // Only index 0 is checked, so an audio item later in the list is not found.
    fun getAudioItem(): MediaItem? {
        val items = mediaItems

        return when {
            items.isNullOrEmpty() -> {
                null
            }

            items[0].isAudio() -> {
                items[0]
            }

            else -> {
                null
            }
        }
    }

    // For example, [audio] gives null, [audio, image, video] gives [image, video], and [image,
    // audio] comes back unchanged, because only index 0 is tested. An empty list is returned as it
    // is, not as null.
    fun getAllVisualMediaRemoveAudios(): List<MediaItem>? {
        return if (mediaItems.isNullOrEmpty()) {
            mediaItems
        } else {

            when {
                mediaItems!![0].isAudio() && mediaItems!!.size == 1 -> {
                    null
                }

                mediaItems!![0].isAudio() && mediaItems!!.size > 1 -> {
                    // subList returns a view backed by mediaItems, not a copy, so changes to that
                    // list show through it.
                    mediaItems!!.subList(1, mediaItems!!.size)
                }

                else -> {
                    mediaItems
                }
            }
        }
    }
    // The result is clamped to at least 1: missing viewData gives 1, a view_count of 0 or below
    // gives 1, and a view_count of 250 gives 250.
    fun getViewCount(): Long {
        var viewCount = viewData?.view_count ?: 1
        return if (viewCount > 0) {
            viewCount
        } else {
            1
        }
    }

    // This tests the runtime type rather than calling isVideo(), so an item that reports video but
    // is not a VideoMediaItem gives false.
    fun isFirstVideo(): Boolean {
        return mediaItems?.firstOrNull() is VideoMediaItem
    }

    // Android finds this static CREATOR field through JvmField when it rebuilds the object from a
    // Parcel.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaPostData> = object : Parcelable.Creator<MediaPostData> {
            // Kotlin evaluates arguments from left to right, which is what keeps each readInt flag
            // paired with the value that follows it, in the same order writeToParcel used.
            override fun createFromParcel(parcel: Parcel): MediaPostData {
                return MediaPostData(
                    if(parcel.readInt() == 0) null else Mode.valueOf(parcel.readString()!!),
                    parcel.readString(),  // contentLang
                    if(parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),  // userData
                    parcel.readString(),  // created
                    if(parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),  // location
                    if(parcel.readInt() == 0) null else ArrayList<MediaItem>().apply {
                        // The item count is read only after a flag of 1, matching the flag, count
                        // and items layout on the write side.
                        val mediaSize = parcel.readInt()
                        for (i in 0 until mediaSize) {
                            // readParcelable reads back the class recorded by writeParcelable,
                            // using this class's loader to find it; !! throws if an entry comes
                            // back null.
                            add(parcel.readParcelable(MediaPostData::class.java.classLoader)!!)
                        }
                    },  // mediaItems
                    parcel.readString(),  // title
                    if (parcel.readInt() == 0) null else parcel.readInt(),  // totalComment
                    if(parcel.readInt() == 0) null else CommentData.CREATOR.createFromParcel(parcel),  // commentData
                    if(parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),  // category
                    if(parcel.readInt() == 0) null else ReactionData.CREATOR.createFromParcel(parcel),  // reactions
                    if(parcel.readInt() == 0) null else PostLabelData.CREATOR.createFromParcel(parcel), // labelData
                    if(parcel.readInt() == 0) null else ReShare.CREATOR.createFromParcel(parcel), // reShare
                    parcel.createStringArrayList(),  // commentSuggestions
                    parcel.readString(),  // shareText
                    if (parcel.readInt() == 0) null else ViewData.CREATOR.createFromParcel(parcel),  // viewData
                    if(parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcelableCreator<ParentPostData>().createFromParcel(parcel),
                    parcel.readLong(),
                    if(parcel.readInt() == 0) null else parcelableCreator<Poll>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else Redirection.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else HelperButton.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcelableCreator<ShareCampaign>().createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else CollapsableButton.CREATOR.createFromParcel(parcel)

                )
            }
            // Returns an array of nulls of the requested size, for Parcel to fill when it reads
            // arrays of this type.
            override fun newArray(size: Int): Array<MediaPostData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
