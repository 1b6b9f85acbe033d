/*
 * Describes one media item's origin and CDN address, tied to optional post and media ids.
 */
package com.android.zero.feed.data.models.dto

data class MediaCDNModel(
    var mediaOriginId: String,
    var cdnUrl: String,
    var postId: String?,
    var mediaId: String?,
    val duration: Int?,
    val orientation: Int?,
    val mediaOrigin: String?
)
