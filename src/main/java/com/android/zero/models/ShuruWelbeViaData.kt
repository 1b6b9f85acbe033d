/*
 * A parcelable model that Gson fills with a title, subtitle, description, one call-to-action
 * button and a media list; every field is nullable, so keys missing from the JSON leave null
 * values.
 */
package com.android.zero.models

import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.ShuruButton
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShuruWelbeViaData(
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("cta") val button: ShuruButton?,
    @SerializedName("mediaItems") val mediaItems: List<MediaItem>?,
    @SerializedName("minDuration") val minDuration: Int?
) : BaseModel()
