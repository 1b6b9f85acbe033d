/*
 * Batches media items for a CDN request, serialized as cdnRequestItems.
 */
package com.android.zero.feed.data.models.dto

import com.google.gson.annotations.SerializedName

data class MediaCDNRequstModel(
    @SerializedName("cdnRequestItems")
    val cdnRequestItems: List<MediaCDNModel> = ArrayList()
)
