/*
 * Holds a latitude and longitude pair named for a northeast corner.
 */
package com.android.zero.feed.data.models.geocode

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Northeast(
    val lat: Double,
    val lng: Double
)
