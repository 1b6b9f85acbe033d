/*
 * Bit rate and frame rate; the parent dimensions are fixed at zero.
 */
package com.android.zero.common.base.data

data class VideoProcessConfigParams(val bitRate : Int, val frameRate : Int): DimensionsProcessConfig(0, 0)
