/*
 * Parcelable Gson model for one supporter entry.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Snake_case JSON keys map to camelCase properties, and all four fields are nullable with no
 * defaults.
 */
@Parcelize
data class TopSupportUser(
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("msg")
    val msg: String?
): BaseModel()
