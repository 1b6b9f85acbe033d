/*
 * A serializable bundle of a user handle response, optional room details and a meeting type, from
 * which the action label is derived.
 */
package com.android.shuru.live.beforelive.data

import kotlinx.serialization.Serializable

@Serializable
data class LiveLandingData(
    val userHandleResponse: UserHandleResponse,
    val roomDetails: RoomDetails?,
    val meetingTypes: MeetingTypes,
) {
    /**
     * Maps meetingTypes to a button label; for example, LIVE gives "Join Live". It has no backing
     * field, so it is recomputed on each read and is not serialized.
     */
    val actionText
        get() = when (meetingTypes) {
            MeetingTypes.Companion.CALL -> "Make Call"
            MeetingTypes.Companion.LIVE -> "Join Live"
            MeetingTypes.Companion.MEETING -> "Join Meeting"
            MeetingTypes.Companion.NOT_LIVE -> "Not Live"
        }
}
