/*
 * Holds a geocode result's geometry: its point, a location_type string and a viewport.
 */
package com.android.zero.feed.data.models.geocode

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Geometry(
    val location: Location,
    val location_type: String,
    val viewport: Viewport
)
