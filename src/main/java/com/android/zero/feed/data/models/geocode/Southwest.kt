/*
 * A latitude and longitude pair marking the southwest corner of a viewport.
 */
package com.android.zero.feed.data.models.geocode

data class Southwest(
    val lat: Double,
    val lng: Double
)
