package com.android.zero.dtos

/**
 * EventTrackingRequest : Main Event Tracking event data object
 *
 * @property events : List of event data objects
 * @property env : env key value string
 */
data class EventTrackingRequest(
    val events: List<EventTrackingData> = ArrayList(),
    val env: String?
)
