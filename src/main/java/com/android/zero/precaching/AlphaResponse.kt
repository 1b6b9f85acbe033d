/*
 * Immutable response model pairing a CDN URL with integer duration and orientation.
 */
package com.android.zero.precaching

import androidx.annotation.Keep

@Keep
data class AlphaResponse(
    val cdnUrl: String,
    val duration: Int,
    val orientation: Int,
)
