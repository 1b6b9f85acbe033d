package com.android.shuru.live.util

import kotlinx.serialization.Serializable

/**
 * The signed-in user as the live screens see them: uid and authToken go to the live API, and the
 * whole value travels inside the serialized GoLiveIntent and LiveLandingIntent.
 */
@Serializable
data class LiveSelfUser(
    val uid: String,
    val userName: String,
    val authToken: String,
)
