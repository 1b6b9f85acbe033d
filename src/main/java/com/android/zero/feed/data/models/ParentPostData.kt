/*
 * Gson-parsed pair of a non-null MediaPostData under "data" and a nullable id, made Parcelable by
 * @Parcelize.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParentPostData(
    @SerializedName("data")
    val data: MediaPostData,

    @SerializedName("id")
    val id: String?
) : BaseModel()
