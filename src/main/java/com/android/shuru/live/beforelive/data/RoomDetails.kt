/*
 * Serializable room record: active flag, room identifiers, type, title, host, a mutable
 * participant list with a separate pCount, callerIndex and two timestamps.
 */
package com.android.shuru.live.beforelive.data

import kotlinx.serialization.Serializable

@Serializable
data class RoomDetails(
    val active: Boolean,
    val roomId: String,
    val roomTPId: String,
    val type: String,
    val title: String,
    val hostId: String,
    val participants: MutableList<Participants>,
    val pCount: Int,
    val callerIndex: Int,
    val created: Long,
    val startedAt: Long
)
