package com.android.zero.media.picker

/** The kinds of source the media picker offers. */
enum class ItemType {
    ITEM_CAMERA,
    ITEM_VIDEO,
    ITEM_GALLERY,
    ITEM_VIDEO_GALLERY
}
