package com.android.zero.dtos

/**
 * EventTrackingData : Individual event data
 */
data class EventTrackingData(
    val eventName: String?,
    val action: String?
)
