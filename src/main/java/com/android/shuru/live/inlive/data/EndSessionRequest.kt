/*
 * Serializable payload holding only a room_id string, serialized under that exact property name.
 */
package com.android.shuru.live.inlive.data

import kotlinx.serialization.Serializable

@Serializable
data class EndSessionRequest(
    val room_id: String
)
