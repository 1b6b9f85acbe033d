/*
 * Wraps a paged response, whose items sit under the JSON key data, for Gson to fill.
 */
package com.android.zero.feed.data.models

import com.google.gson.annotations.SerializedName

data class GenericPage<T>(
    @SerializedName("data")
    val genericPageResponse: GenericPageResponse<T>? = null
)
