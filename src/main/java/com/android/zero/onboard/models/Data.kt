/*
 * Holds one address record whose fields are all nullable strings, including the coordinates in lat
 * and lng, so callers must parse and null-check them.
 */
package com.android.zero.onboard.models

data class Data(
    val area: String?,
    val city: String?,
    val district: String?,
    val formatted_address: String?,
    val houseName: String?,
    val houseNumber: String?,
    val lat: String?,
    val lng: String?,
    val locality: String?,
    val pincode: String?,
    val poi: String?,
    val poi_dist: String?,
    val state: String?,
    val street: String?,
    val street_dist: String?,
    val subDistrict: String?,
    val subLocality: String?,
    val subSubLocality: String?,
    val village: String?
)
