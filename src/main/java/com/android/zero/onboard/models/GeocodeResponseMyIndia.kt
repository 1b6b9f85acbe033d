/*
 * Wraps a response code, a version string and a list of Data address records.
 */
package com.android.zero.onboard.models

data class GeocodeResponseMyIndia(
    val responseCode: Int,
    val results: List<Data>,
    val version: String
)
