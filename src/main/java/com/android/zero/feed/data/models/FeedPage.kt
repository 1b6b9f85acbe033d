package com.android.zero.feed.data.models

import com.google.gson.annotations.SerializedName

/**
 * Feed Page model class.
 * This is used to parse the response from the API
 * @property feedPageResponse Feed model class that represents the feed data in different widget data classes.
 */
data class FeedPage(
    @SerializedName("data")
    val feedPageResponse: FeedPageResponse?
)
