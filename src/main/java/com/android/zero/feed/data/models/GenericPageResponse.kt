/*
 * Holds one page's items, which Gson reads from the content_list JSON key.
 */
package com.android.zero.feed.data.models

import com.google.gson.annotations.SerializedName

data class GenericPageResponse<T>(
    @SerializedName("content_list")
    val data: List<T>? = null
)
