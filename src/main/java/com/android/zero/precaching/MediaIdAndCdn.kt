/*
 * Pairs a media ID with a nullable CDN string that stays reassignable after construction.
 */
package com.android.zero.precaching

import androidx.annotation.Keep

@Keep
data class MediaIdAndCdn(
    val mediaId: String,
    var cdn: String? = null,
)
