/*
 * Holds whether a room is active, together with its roomId and roomTPId.
 */
package com.android.zero.creation.models

data class MeetingModel(
    val active: Boolean, val roomId: String, val roomTPId: String
)
