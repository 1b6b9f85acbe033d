/*
 * Declares Retrofit suspend endpoints for group features, so each call must run inside a
 * coroutine. Methods typed as FeedPage return the parsed body and throw on a non-2xx status.
 * Methods typed as Response return status and headers as well, leaving the caller to check success
 * and handle a possibly null body. Query parameters that default to null are left out of the
 * request URL.
 */
package com.android.zero.community.data.network

import okhttp3.ResponseBody

import com.android.zero.community.data.model.GroupData
import com.android.zero.community.data.model.GroupRequest
import com.android.zero.community.data.model.UserIntroResponse
import com.android.zero.community.data.model.GroupIntroDataConfig
import com.android.zero.community.domain.model.WelcomeMessage
import com.android.zero.feed.data.models.FeedPage

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Some calls return FeedPage directly, while others return their body wrapped in Response.
 */
interface CommunityApi {

    @GET("/v1/groups")
    suspend fun getMyGroups(): FeedPage

    @GET("/v1/groups/search")
    suspend fun searchGroup(
        @Query("searchText") searchText: String,
        @Query("ty") type: String
    ): FeedPage

    @GET("/v1/groups/{groupId}")
    suspend fun getGroupDetails(
        @Path("groupId") groupId: String,
        @Query("invitedBy") invitedBy: String? = null
    ): Response<GroupData>

    /**
     * The whole request URL comes from the caller instead of a fixed path template.
     */
    @GET
    suspend fun getGroupIntro(@Url url: String): Response<GroupIntroDataConfig>

    @GET("/v1/groups/search/welcome-message")
    suspend fun getWelcomeMessage(
        @Query("ty") ty: String? = null,
        @Query("groupId") groupId: String? = null
    ): Response<WelcomeMessage>

    /**
     * The body is returned raw and unparsed, so callers judge the result by the status code.
     */
    @POST("/v1/groups/{groupId}/leave")
    suspend fun exitGroup(@Path("groupId") groupId: String): Response<ResponseBody>

    @POST("/v1/groups/{groupId}/join")
    suspend fun joinGroup(
        @Path("groupId") groupId: String,
        @Query("ty") type: String? = null,
        @Query("locationId") locationId: String? = null
    ): Response<GroupData>

    @GET("/v1/groups/{groupId}/suggest")
    suspend fun getGroupSuggestions(
        @Path("groupId") groupId: String,
        @Query("locationId") locationId: String? = null,
        @Query("ty") type: String? = null
    ): FeedPage

    @GET("/v1/groups/{groupId}/messages")
    suspend fun getGroupMessages(@Path("groupId") groupId: String): FeedPage

    /**
     * The converter set on the Retrofit instance serializes the request object as the body.
     */
    @POST("/v1/search/unfulfilled")
    suspend fun saveSearchQuery(@Body groupRequest: GroupRequest): Response<ResponseBody>

    /**
     * This is a GET, so the profession is sent only as the professionId query parameter and is
     * omitted when null.
     */
    @GET("/v1/groups/{groupId}/members/intro")
    suspend fun generateUserIntro(
        @Path("groupId") groupId: String,
        @Query("professionId") profession: String? = null
    ): Response<UserIntroResponse>
}
