/*
 * Four place levels, declared in order from COUNTRY to SUB_DISTRICT.
 */
package com.android.zero.feed.data.models

enum class PlaceType {
    COUNTRY,
    STATE,
    DISTRICT,
    SUB_DISTRICT,
}
