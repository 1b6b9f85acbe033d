/*
 * Carries a media task payload for a post, mapped by Gson through the SerializedName keys and
 * parcelable through @Parcelize. Every field defaults to null, which gives a no-argument
 * constructor, so JSON keys that are absent stay null.
 */
package com.android.zero.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientTaskAudioFromVideoResponse(

    @SerializedName("postId")
    var postId: String? = null,
    @SerializedName("mediaId")
    var mediaId: String? = null,
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("mediaUrl")
    var mediaUrl: String? = null,
    @SerializedName("uploadVideo")
    var uploadVideo: Boolean? = null

) : BaseClientTaskResponse()
