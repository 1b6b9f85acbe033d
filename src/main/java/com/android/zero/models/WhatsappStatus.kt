/*
 * Describes one status media file by name, path and type string, and turns image or video entries
 * into feed media items whose link data points at the current path.
 */
package com.android.zero.models

import com.android.zero.feed.data.models.ImageMediaItem
import com.android.zero.feed.data.models.LinkData
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem

data class WhatsappStatus(
    val name: String,
    var path: String,
    val type: String,
    var copiedPath: String? = null,
) {


    /**
     * Type checks are exact and case-sensitive, so "AUDIO" or any other string, including "image",
     * gives null.
     */
    fun getMediaItem():MediaItem?{
        if (isImage()){
            return ImageMediaItem(
                type = "IMAGE",
                version = "1.0",
                linkData = LinkData(
                    mid = path
                )
            )
        }

        if (isVideo()){
            return VideoMediaItem(
                "VIDEO",
                "1.0",
                null,
                LinkData(
                    mid = path
                )
            )
        }

        return null
    }

    fun isImage(): Boolean = type == "IMAGE"
    fun isVideo(): Boolean = type == "VIDEO"
    fun isAudio(): Boolean = type == "AUDIO"
}
