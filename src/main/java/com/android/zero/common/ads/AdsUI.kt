/*
 * Names the ad placements: short feed, main feed and all others.
 */
package com.android.zero.common.ads

enum class AdsUI {
    SHORT_FEED, MAIN_FEED, OTHER
}
