/*
 * Adapts an audio entry from JSON to MediaItem: the audio path comes from linkData's url, branding
 * and thumbnail are always null, and orientation reports mediaOrientation.
 */
package com.android.zero.feed.data.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class AudioMediaItem(
    @SerializedName("ty")
    override val type: String,
    @SerializedName("version")
    override val version: String?,
    @SerializedName("link_data")
    val linkData: LinkData?,
    @SerializedName("duration")
    override val duration: Int = 0,
    @SerializedName("orientation")
    override val mediaOrientation: Int = 0
) : MediaItem() {
    // Filled in by Gson only; not part of the parcel
    @SerializedName("id")
    override val id: String? = null
    /**
     * Audio entries carry no branding or thumbnail, so both getters return null instead of reading
     * parsed data.
     */
    override val brandingPath: String?
        get() = null
    override val thumbnailPath: String?
        get() = null
    override val orientation: Int?
        get() = mediaOrientation
    /**
     * This is null when linkData or its url is missing.
     */
    override val audioPath: String?
        get() = linkData?.url
}
