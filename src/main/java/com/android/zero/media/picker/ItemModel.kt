package com.android.zero.media.picker

/** One entry of the media picker. */
data class ItemModel(val type: ItemType)
