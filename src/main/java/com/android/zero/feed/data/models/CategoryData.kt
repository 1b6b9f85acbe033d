/*
 * Holds one category read by Gson, whose SerializedName keys map JSON fields such as cat_id and
 * post_count onto shorter names; text, applied and iconType may be null.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryData(
    @SerializedName("cat_id")
    val id: String,
    @SerializedName("cat_title")
    val title: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("applied")
    val applied: Boolean?,
    @SerializedName("post_count")
    val count: Int,
    @SerializedName("icon_type")
    val iconType: Int?
): BaseModel()
