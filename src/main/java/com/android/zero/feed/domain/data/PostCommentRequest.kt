/*
 * Holds a comment submission for a post, serialized by Gson under the annotated JSON keys, and
 * converts its attached story media into feed media items. Both conversion methods map audio,
 * video and image entries to the matching feed type and return null when no media is attached. One
 * method keeps only the first entry and the other keeps all of them.
 */
package com.android.zero.feed.domain.data

import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.AudioMediaItem
import com.android.zero.feed.data.models.ImageMediaItem
import com.android.zero.feed.data.models.LinkData
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.viewmodels.CommentType
import com.google.gson.annotations.SerializedName

data class PostCommentRequest(
    @SerializedName("text")
    var text: String?,
    @SerializedName("postId")
    val postId: String,
    @SerializedName("rtcid")
    val commentId: String? = null,
    @SerializedName("location")
    val location: StoryRequest.Loc,
    @SerializedName("mediaItems")
    val mediaItems: List<StoryRequest.MediaItem>?,
    @SerializedName("postSource")
    val postSource: String?,
    @SerializedName("commentType")
    val commentType: String = CommentType.NORMAL.toString(),
) {
    /**
     * Returns the first attached item, converted to whichever of the three feed kinds matches its
     * type. It returns null when the list is null or empty, or when the first item has some other
     * type.
     */
    fun getAudioItem(): MediaItem? {
        return if(mediaItems.isNullOrEmpty())
            null
        else {
            var audioMediaItem: MediaItem? = null
            // Only the first media item is converted
            for (mediaItem in mediaItems) {
                audioMediaItem =
                    if (mediaItem.type == StoryRequest.FileType.AUDIO) {
                        // Each converted item gets its literal kind tag, the same second argument,
                        // and a LinkData with only the local file path set.
                        AudioMediaItem("AUDIO", "1", LinkData(mediaItem.localPath, null, null))
                    } else if (mediaItem.type == StoryRequest.FileType.VIDEO) {
                        VideoMediaItem("VIDEO", "1", null, LinkData(mediaItem.localPath, null, null))
                    } else if (mediaItem.type == StoryRequest.FileType.IMAGE) {
                        ImageMediaItem("IMAGE", "1", LinkData(mediaItem.localPath, null, null))
                    } else {
                        null
                    }
                break
            }
            audioMediaItem
        }
    }

    /**
     * Converts every attached item in order, so [IMAGE, AUDIO] becomes [ImageMediaItem,
     * AudioMediaItem]. A null or empty list gives null, not an empty list.
     */
    fun getMediaItemsFromStoryRequestItems(): ArrayList<MediaItem>? {
        return if(mediaItems.isNullOrEmpty())
            null
        else {
            val audioMediaItems = arrayListOf<MediaItem>()
            for (mediaItem in mediaItems) {
                val audioMedia =
                    if (mediaItem.type == StoryRequest.FileType.AUDIO) {
                        AudioMediaItem("AUDIO", "1", LinkData(mediaItem.localPath, null, null))
                    } else if (mediaItem.type == StoryRequest.FileType.VIDEO) {
                        VideoMediaItem("VIDEO", "1", null, LinkData(mediaItem.localPath, null, null))
                    } else if (mediaItem.type == StoryRequest.FileType.IMAGE) {
                        ImageMediaItem("IMAGE", "1", LinkData(mediaItem.localPath, null, null))
                    } else {
                        null
                    }
                // Every item must be audio, video or image. Any other type reaches !! as null and
                // throws, so no partial list is returned.
                audioMediaItems.add(audioMedia!!)
            }
            audioMediaItems
        }
    }
}
