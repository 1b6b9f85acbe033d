/*
 * Pairs a media origin label with its identifier, both non-null.
 */
package com.android.zero.feed.data.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MediaOriginUtil(
    val mediaOrigin: String,
    val mediaOriginId: String
)
