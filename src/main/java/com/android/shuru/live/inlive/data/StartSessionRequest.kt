/*
 * Serializable request body pairing a session ID with the participant list.
 */
package com.android.shuru.live.inlive.data

import kotlinx.serialization.Serializable

@Serializable
data class StartSessionRequest(
    val sessionId: String,
    val participants: List<String?>?
)
