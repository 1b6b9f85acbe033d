/*
 * Groups string constants for call actions and data keys, reachable as CallConstants.NAME through
 * the companion object.
 */
package com.android.zero.call

interface CallConstants {
    companion object {
         const val ACTION = "ACTION_TYPE"
         const val RECEIVE_CALL = "RECEIVE_CALL"
         const val REJECT_CALL = "START_RING_TONE_FOR_LIVE"
         const val CANCEL_CALL = "CANCEL_CALL"
         const val STOP_HANDLER = "STOP_HANDLER"
         const val CALL_NOTIFICATION_ID = "NOTIFICATION_ID"
        const val TITLE = "TEXT"
        const val DATA = "data"

    }
}
