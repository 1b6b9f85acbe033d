package com.android.shuru.live.beforelive.presentation

import com.android.shuru.live.beforelive.data.StartMeetingResponse
import com.android.shuru.live.network.Response
import com.android.shuru.live.util.LiveSelfUser

class BaseGoLiveViewModelImp(
    private val goLiveRepository: GoLiveRepository
) : BaseGoLiveViewModel {

    /**
     * Reading this before it is assigned throws, so set it before calling starLive or starCall.
     */
    override lateinit var selfUser: LiveSelfUser


    /**
     * @return if success returning `StartMeetingResponse` else returning null
     */
    override suspend fun starCall(): StartMeetingResponse? {
        val callInitRes = goLiveRepository.startCall(selfUser.uid)
        // Every non-Success response becomes null, so callers cannot see why it failed.
        return if (callInitRes is Response.Success) {
            callInitRes.data
        } else {
            null
        }
    }

    /**
     * @param liveTitle title of the live; null or blank returns null
     * @return if success returning `StartMeetingResponse` else returning null
     */
    override suspend fun starLive(liveTitle: String?): StartMeetingResponse? {
        // A blank title returns null before any request, the same result as a failed request.
        if (liveTitle.isNullOrBlank()) return null
        val liveStartMeetingRes = goLiveRepository.startMeeting(liveTitle, selfUser.uid)
        return if (liveStartMeetingRes is Response.Success) {
            liveStartMeetingRes.data
        } else {
            null
        }
    }
}
