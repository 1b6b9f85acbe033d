/*
 * Models a meeting kind as a sealed set of four serializable singletons, each carrying its own
 * string value; getMeeting turns a raw string back into the matching case.
 */
package com.android.shuru.live.beforelive.data

import kotlinx.serialization.Serializable

@Serializable
sealed class MeetingTypes {
    abstract val typeValue: String
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Live", null or any unknown string falls
         * through to NOT_LIVE; only "call", "live" and "meeting" map to their own cases.
         */
        fun getMeeting(types: String?): MeetingTypes {
            return when (types) {
                CALL.typeValue -> CALL
                LIVE.typeValue -> LIVE
                MEETING.typeValue -> MEETING
                else -> NOT_LIVE
            }

        }

        @Serializable
        object CALL : MeetingTypes() {
            const val type = "call"
            override val typeValue: String = type
        }

        @Serializable
        object MEETING : MeetingTypes() {
            const val type: String = "meeting"
            override val typeValue: String = type
        }

        @Serializable
        object LIVE : MeetingTypes() {
            const val type: String = "live"
            override val typeValue: String = type
        }

        @Serializable
        object NOT_LIVE : MeetingTypes() {
            const val type = "none"
            override val typeValue: String = type
        }

    }
}
