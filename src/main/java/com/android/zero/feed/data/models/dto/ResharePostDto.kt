/*
 * Carries an optional title and a required parent post id, with no parcel support.
 */
package com.android.zero.feed.data.models.dto

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ResharePostDto(
    val title: String?,
    val parentPostId: String
)
