/*
 * Holds one notification entry that Gson builds from the JSON keys named in @SerializedName; any
 * key missing from the payload leaves its field null. @Parcelize lets it travel between Android
 * components.
 */
package com.android.zero.data

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationItemData(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("sub_title") val subtitle: String?,
    @SerializedName("deep_link") val deepLink: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("postSource") val postSource: String?
) : BaseModel()
