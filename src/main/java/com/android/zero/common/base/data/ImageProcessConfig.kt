/*
 * Holds a single required DimensionsProcessConfig as its params value.
 */
package com.android.zero.common.base.data

data class ImageProcessConfig(
    val params: DimensionsProcessConfig
)
