/*
 * Contract for starting a live broadcast or a call as selfUser.
 */
package com.android.shuru.live.beforelive.presentation

import com.android.shuru.live.beforelive.data.StartMeetingResponse
import com.android.shuru.live.util.LiveSelfUser

interface BaseGoLiveViewModel {

    var selfUser: LiveSelfUser

    /**
     * A null result means no meeting was started.
     */
    suspend fun starLive(liveTitle: String?): StartMeetingResponse?

    suspend fun starCall(): StartMeetingResponse?

}
