/*
 * Serializable response carrying a room's active flag, roomId and roomTPId.
 */
package com.android.shuru.live.beforelive.data

import kotlinx.serialization.Serializable

@Serializable
data class StartMeetingResponse(
    val active: Boolean,
    val roomId: String,
    val roomTPId: String,
)
