/*
 * Tracks strip show counts per version; lastShowTime defaults to construction time.
 */
package com.android.zero.models

data class BusinessStripStates(
    val currentShowCount : Int,
    val version : String,
    var perDayCount : Int,
    val lastShowTime : Long = System.currentTimeMillis())
