package com.android.zero.community.domain.data

import com.android.zero.feed.data.models.MediaItem

/**
 * Describes a click on one of a list of media items.
 *
 * @property mediaItems The list of media items.
 * @property startIndex The index in [mediaItems] of the clicked item.
 * @property title An optional title.
 */
data class MediaItemClicked(
    val mediaItems: List<MediaItem>,
    val startIndex: Int = 0,
    val title: String? = null,
)
