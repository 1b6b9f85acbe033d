/*
 * Holds a location record with non-null numeric lat and lon and a non-null zip; every other field
 * is a nullable string.
 */
package com.android.zero.onboard.models

data class IpLocationData(
    val `as`: String?,
    val city: String?,
    val country: String?,
    val countryCode: String?,
    val isp: String?,
    val lat: Double,
    val lon: Double,
    val org: String?,
    val query: String?,
    val region: String?,
    val regionName: String?,
    val status: String?,
    val timezone: String?,
    val zip: String
)
