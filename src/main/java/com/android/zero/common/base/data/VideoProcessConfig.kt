/*
 * Pairs video encoding parameters with the dimension settings for its thumbnails.
 */
package com.android.zero.common.base.data

data class VideoProcessConfig(val params: VideoProcessConfigParams, val thumbnails: List<DimensionsProcessConfig>)
