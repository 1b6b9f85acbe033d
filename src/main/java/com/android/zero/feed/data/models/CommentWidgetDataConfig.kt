/*
 * Holds one comment widget's data: Gson fills it from the JSON keys in the annotations, and
 * @Parcelize writes the constructor properties to a Parcel. A leading audio item in mediaItems is
 * treated specially: getAudioItem returns it, and getAllVisualMediaRemoveAudios returns the rest
 * of the list. The overridden equals, hashCode and toString cover the same constructor fields, and
 * storyId is left out of all three.
 */
package com.android.zero.feed.data.models

import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentWidgetDataConfig(
    @SerializedName("id") override val id: String,
    @SerializedName("ty") override val type: String,
    @SerializedName("created") val created: String? = null,
    @SerializedName("user_data") val userData: User? = null,
    @SerializedName("reply_count") val reply_count: String? = null,
    @SerializedName("text") var text: String? = null,

    @SerializedName("comment_data") var commentData: CommentData? = null,

    @SerializedName("location") var location: Location? = null,
    @SerializedName("upVote")
    var upvoteCount: Int = 0,
    @SerializedName("downVote")
    var downvoteCount: Int = 0,
    @SerializedName("cur") var currentUserReaction: String? = null,
    @SerializedName("highlight") var highlight: Boolean? = false,
    @SerializedName("media")
    var mediaItems: ArrayList<MediaItem>?,
) : WidgetDataConfig(), Parcelable {

    // Not part of the parcel
    var storyId: String? = null
    /**
     * Only the first item is checked for audio, so audio items later in the list are kept.
     * Example: [audio] gives null, [audio, image, video] gives [image, video], and [image, audio]
     * is returned unchanged. A null or empty list is also returned as is. The trimmed result is a
     * subList view backed by mediaItems, so later changes to mediaItems show through it.
     */
    fun getAllVisualMediaRemoveAudios(): List<MediaItem>? {
        if (mediaItems?.isNotEmpty() == true) {
            if (mediaItems!![0].isAudio()) {
                if (mediaItems!!.size == 1) {
                    return null
                }
            }
        }
        if (mediaItems?.isNotEmpty() == true) {
            if (mediaItems!![0].isAudio()) {
                if (mediaItems!!.size > 1) {
                    return mediaItems!!.subList(1, mediaItems!!.size)
                }
            }
        }
        return mediaItems
    }

    /**
     * Uses the same first-item rule as getAllVisualMediaRemoveAudios, so this item plus that list
     * always make up the full mediaItems.
     */
    fun getAudioItem(): MediaItem? {
        if (mediaItems?.isNotEmpty() == true) {
            if (mediaItems!![0].isAudio()) {
                return mediaItems!![0]
            }
        }
        return null
    }

    /**
     * storyId is not compared, so two comments that differ only in storyId are equal. mediaItems
     * is compared element by element by ArrayList equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentWidgetDataConfig) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (created != other.created) return false
        if (userData != other.userData) return false
        if (reply_count != other.reply_count) return false
        if (text != other.text) return false
        if (commentData != other.commentData) return false
        if (location != other.location) return false
        if (upvoteCount != other.upvoteCount) return false
        if (downvoteCount != other.downvoteCount) return false
        if (currentUserReaction != other.currentUserReaction) return false
        if (highlight != other.highlight) return false
        if (mediaItems != other.mediaItems) return false


        return true
    }

    /**
     * Combines the same fields as equals, using 31 as the multiplier and 0 for null, so equal
     * objects get equal hashes. Most of these fields are var, so changing one changes the hash of
     * an object already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (userData?.hashCode() ?: 0)
        result = 31 * result + (reply_count?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (commentData?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + upvoteCount
        result = 31 * result + downvoteCount
        result = 31 * result + (currentUserReaction?.hashCode() ?: 0)
        result = 31 * result + (highlight?.hashCode() ?: 0)
        result = 31 * result + (mediaItems?.hashCode() ?: 0)
        return result
    }

    /**
     * storyId is left out of the string.
     */
    override fun toString(): String {
        return "CommentWidgetDataConfig(" +
                "id=$id, type=$type, created=$created, userData=$userData, reply_count=$reply_count, " +
                "text=$text, commentData=$commentData, location=$location, upvoteCount=$upvoteCount, " +
                "downvoteCount=$downvoteCount, currentUserReaction=$currentUserReaction, " +
                "highlight=$highlight, mediaItems=$mediaItems" +
                ")"
    }
}
