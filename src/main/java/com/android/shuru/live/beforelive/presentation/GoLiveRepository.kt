/*
 * Asks the meeting service to start either a call or a titled live session for a user by sending a
 * POST through NetworkClient, turning any thrown exception into Response.Error so callers always
 * get back a Response.
 */
package com.android.shuru.live.beforelive.presentation

import com.android.shuru.live.beforelive.data.StartMeetingResponse
import com.android.shuru.live.network.NetworkClient
import com.android.shuru.live.network.PORT_9000
import com.android.shuru.live.network.Response

class GoLiveRepository(private val networkClient: NetworkClient) {

    /**
     * Sends type=call with no title; the user id goes in the uid header, and the request body is
     * empty.
     */
    suspend  fun startCall(
        userId: String
    ): Response<StartMeetingResponse> {
        return try {
            networkClient.post<StartMeetingResponse>(
                host = "api.service.example",
                port = PORT_9000,
                components = listOf("v1", "meeting", "startMeeting"),
                body = null,
                headers = mapOf("uid" to userId),
                queryParams = mapOf("type" to "call"),
            )
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Uses the same endpoint and header as startCall, differing only in its query: type=live plus
     * the given title.
     */
    suspend  fun startMeeting(
        liveTitle: String,
        userId: String
    ): Response<StartMeetingResponse> {
        return try {
            networkClient.post<StartMeetingResponse>(
                host = "api.service.example",
                port = PORT_9000,
                components = listOf("v1", "meeting", "startMeeting"),
                body = null,
                headers = mapOf("uid" to userId),
                queryParams = mapOf("type" to "live", "title" to liveTitle),
            )
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
