/*
 * Holds a latitude and longitude pair as plain doubles.
 */
package com.android.zero.feed.data.models.geocode

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Location(
    val lat: Double,
    val lng: Double
    )
