package com.android.zero.search

import com.google.gson.annotations.SerializedName

/**
 * The "data" object of a search response: its result tabs. Gson may leave tabs null, so callers
 * null-check it.
 */
data class Data(
    @SerializedName("tabs") val tabs: List<Tab>?
)
