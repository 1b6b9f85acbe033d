package com.android.shuru.live.beforelive.presentation

import com.android.shuru.live.beforelive.data.LiveLandingData
import com.android.shuru.live.beforelive.data.MeetingTypes
import com.android.shuru.live.beforelive.data.RoomDetails
import com.android.shuru.live.beforelive.data.UserHandleResponse
import com.android.shuru.live.util.LiveSelfUser
import com.android.shuru.live.util.getLastPathParam
import com.android.shuru.live.util.getQueryParamValue
import com.android.shuru.live.util.getQueryParams

class BaseLiveLandingViewModelImp(
    private val liveLandingRepository: LiveLandingRepository
) : BaseLiveLandingViewModel {

    override var liveLandingData: LiveLandingData? = null

    /**
     * Only read when the handle is live, but it must be assigned by then or it throws.
     */
    override lateinit var selfUser: LiveSelfUser

    /**
     * check whether the user is live and resolve the meeting type
     *
     * @param userHandle this is user handle `response`
     * @param liveDeeplink deeplink that opened the landing
     * @param src value of `src` in liveDeeplink
     * @return [LiveLandingData]
     */
    private suspend fun checkMeetingType(
        userHandle: UserHandleResponse,
        liveDeeplink: String,
        src: String?
    ): LiveLandingData {
        return if (userHandle.live) {
            getRoomDetails(userHandle, liveDeeplink)
        } else {
            val liveType =
                if (src == "live-share") MeetingTypes.Companion.NOT_LIVE else MeetingTypes.Companion.CALL
            LiveLandingData(userHandle, null, liveType)
        }
    }

    /**
     * get room details e.g room name, type etc. and check meeting is live or not
     *
     * @param userHandle this is user handle `response`
     * @param liveDeeplink deeplink whose query params are sent with the request
     * @return [LiveLandingData]
     */
    private suspend fun getRoomDetails(
        userHandle: UserHandleResponse,
        liveDeeplink: String
    ): LiveLandingData {
        // A null cUrl passes a null room name to the repository.
        val roomName = userHandle.cUrl?.getLastPathParam()
        val params = liveDeeplink.getQueryParams().toMutableMap()
        // This overwrites any uid already in the deeplink's query parameters with the self user's.
        params["uid"] = selfUser.uid
        val roomDetails =
            liveLandingRepository.getRoomDetails(roomName, params)
        // A missing or inactive room gives NOT_LIVE even though the handle reports live.
        val liveType = if (roomDetails != null && roomDetails.active) {
            MeetingTypes.getMeeting(roomDetails.type)
        } else {
            MeetingTypes.Companion.NOT_LIVE
        }
        return LiveLandingData(userHandle, roomDetails, liveType)
    }

    /**
     * set `liveLandingData`
     *
     * @param liveDeeplink landing url for call/live/not_live
     */
    override suspend fun processLiveDeeplink(liveDeeplink: String) {
        // A missing handle or an unknown user returns early and leaves liveLandingData unchanged,
        // which may be an earlier deeplink's result.
        val userHandle = liveDeeplink.getLastPathParam() ?: return
        val srcParam = liveDeeplink.getQueryParamValue("src")
        val handleResponse = liveLandingRepository.getUserByHandle(userHandle) ?: return
        liveLandingData = checkMeetingType(handleResponse, liveDeeplink, srcParam)
    }
}
