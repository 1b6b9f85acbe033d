/*
 * Fetches room details and a user looked up by handle from one backend host on PORT_9000, through
 * the shared NetworkClient. Room details are read as a raw string and parsed here, while the
 * handle lookup asks the client for the typed value directly.
 */
package com.android.shuru.live.beforelive.presentation

import com.android.shuru.live.beforelive.data.RoomDetails
import com.android.shuru.live.beforelive.data.UserHandleResponse
import com.android.shuru.live.network.NetworkClient
import com.android.shuru.live.network.PORT_9000
import com.android.shuru.live.network.Response
import com.android.shuru.live.network.toValue

class LiveLandingRepository(private val networkClient: NetworkClient) {
    suspend fun getRoomDetails(
        shuruRoomId: String?,
        params : Map<String, String>
    ): RoomDetails? {
        // A null room id becomes an empty path segment, and a missing body becomes an empty string
        // before toValue parses it into RoomDetails.
        return networkClient.get<String>(
            host = "api.service.example",
            port = PORT_9000,
            components = listOf("v1", "meeting", "getRoomDetails", shuruRoomId.orEmpty()),
            queryParams = params,
        )
            .responseValue.orEmpty()
            .let { toValue<RoomDetails?>(it) }
    }

    suspend fun getUserByHandle(
        handle: String,
    ): UserHandleResponse? {
        // Returns the client's responseValue as is, so a missing value comes back as null.
        return networkClient.get<UserHandleResponse>(
            host = "api.service.example",
            port = PORT_9000,
            components = listOf("v1", "user", "idFromHandle", handle),
            queryParams = mapOf(
                "uid" to "00000000-0000-0000-0000-000000000000"
            )
        )
            .responseValue
    }
}
