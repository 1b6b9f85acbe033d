/*
 * A map bounding box given by its northeast and southwest corners.
 */
package com.android.zero.feed.data.models.geocode

data class Viewport(
    val northeast: Northeast,
    val southwest: Southwest
)
