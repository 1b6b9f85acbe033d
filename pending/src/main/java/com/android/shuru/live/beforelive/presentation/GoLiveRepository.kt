package com.android.shuru.live.beforelive.presentation

import com.android.shuru.live.beforelive.data.StartMeetingResponse
import com.android.shuru.live.network.NetworkClient
import com.android.shuru.live.network.PORT_9000
import com.android.shuru.live.network.Response

class GoLiveRepository(private val networkClient: NetworkClient) {

    suspend  fun startCall(
        userId: String
    ): Response<StartMeetingResponse> {
        // Any exception from the request comes back as Response.Error instead of being thrown, so
        // callers branch only on the result.
        return try {
            // Same endpoint as startMeeting; only the "type" query value ("call" or "live") tells
            // them apart, and a call sends no title.
            val response: StartMeetingResponse = networkClient.post<StartMeetingResponse>(
                port = PORT_9000,
                paths = listOf("v1", "meeting", "startMeeting"),
                requestHeaders = mapOf("uid" to userId),
                queryParams = mapOf("type" to "call"),
            )
            Response.Success(response)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend  fun startMeeting(
        liveTitle: String,
        userId: String
    ): Response<StartMeetingResponse> {
        return try {
            val response: StartMeetingResponse = networkClient.post<StartMeetingResponse>(
                port = PORT_9000,
                paths = listOf("v1", "meeting", "startMeeting"),
                requestHeaders = mapOf("uid" to userId),
                queryParams = mapOf("type" to "live", "title" to liveTitle),
            )
            Response.Success(response)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
