/*
 * Holds one address part: long name, short name and type tags.
 */
package com.android.zero.feed.data.models.geocode

data class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
)
