/*
 * Gson-mapped generic holder: a content_list of T plus a nullable next string.
 */
package com.android.zero.feed.data.models.dto

import com.google.gson.annotations.SerializedName

data class ResponseData<T>(
    @SerializedName("content_list")
    var content_list: List<T>,
    @SerializedName("next")
    var next: String?
)
