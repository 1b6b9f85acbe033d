/*
 * Holds the current location as display text, coordinates, viewport bounds and an optional place
 * id, all mutable and nullable.
 */
package com.android.zero.feed.domain.data

import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.LatLngBounds

data class CurrentLocationData(
    var currentLocationString: String?,
    var currentLatLng: LatLng?,
    var bounds: LatLngBounds?,
    var placeId: String? = null,
)
