package com.android.zero.common.base.data

/**
 * The largest size, in pixels, that processed media (an image, a video thumbnail) is scaled down to.
 * The server sends it in the media processing config.
 */
open class DimensionsProcessConfig(val width: Int, val height: Int)
