/*
 * One serializable singleton holds mutable settings for starting a live session, so values persist
 * across sessions until resetValues restores each field to the same default as its initializer.
 */
package com.android.shuru.live.beforelive.data

import com.android.shuru.live.util.LiveSelfUser
import com.android.shuru.live.util.RolesTypes
import com.android.shuru.live.util.ShuruCallerAudioOnly
import kotlinx.serialization.Serializable

@Serializable
object StartLiveIntent {
    var roomId = ""
    var msRoomId = ""

    var rolesTypes: RolesTypes = ShuruCallerAudioOnly
    var liveSelfUser: LiveSelfUser? = null
    var participants: List<String>? = null
    var peerId: String? = null

    var meetingTypes: MeetingTypes? = null
    var isOpen = false
    var metaData: String? = null
    var isRoomActive = false

    /**
     * Keep this in step with the initializers above; a field missing here would leak into the next
     * session.
     */
    fun resetValues() {
        roomId = ""
        msRoomId = ""
        rolesTypes = ShuruCallerAudioOnly
        liveSelfUser = null
        participants = null
        peerId = null
        meetingTypes = null
        isOpen = false
        metaData = null
        isRoomActive = false
    }
}
