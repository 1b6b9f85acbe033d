/*
 * Tells a backend over POST on PORT_9000 when a live room's session starts and when it ends, with
 * StartLiveIntent.roomId as the last path segment. Both calls read StartLiveIntent.liveSelfUser
 * with !!, so it must be set before either runs or they throw.
 */
package com.android.shuru.live.inlive.data

import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.shuru.live.network.NetworkClient
import com.android.shuru.live.network.PORT_9000
import com.android.shuru.live.network.Response
import com.android.shuru.live.util.getRandomId

class InLiveRepository(
    private val networkClient: NetworkClient
) {

    private val sessionId: String = getRandomId()

    // Start_Session
    suspend fun markStartSession(peers: List<String>, sessionId: String): Boolean {
        val segments = listOf("v1", "meeting", "startSession", StartLiveIntent.roomId)
        val body = StartSessionRequest(sessionId, peers)
        // Only a Success carrying non-null data yields true; any other Response, or null data,
        // yields false.
        return when (val result = networkClient.post<String>(
            "api.service.example",
            PORT_9000,
            components = segments,
            body = body,
            headers = mapOf(
                "uid" to StartLiveIntent.liveSelfUser!!.uid,
                "token" to StartLiveIntent.liveSelfUser!!.authToken
            )
        )) {
            is Response.Success -> result.data != null
            else -> false
        }
    }

    // End_Session
    suspend fun markEndSession(): Boolean {
        // Unlike the start call, this one sends no body and only the uid header, without the
        // token.
        val segments = listOf("v1", "meeting", "endSession", StartLiveIntent.roomId)
        return when(val result = networkClient.post<String>(
            "api.service.example",
            PORT_9000,
            components = segments,
            body = null,
            headers = mapOf(
                "uid" to StartLiveIntent.liveSelfUser!!.uid
            )
        )) {
            is Response.Success -> result.data != null
            else -> false
        }
    }

}
