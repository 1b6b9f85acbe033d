/*
 * Wraps the app's remote API endpoints as suspend functions, one per endpoint, for callers running
 * in coroutines. Each function asks ApiClient.getService for a service bound to a base URL, mostly
 * ApiConfig.apiBaseUrl, and calls one endpoint. It then reduces the reply to its body, its success
 * flag, its status code or the whole Response. Payloads that need named keys are built into a
 * fresh HashMap just before the call. No state is kept between calls, so the functions can run in
 * any order and concurrently.
 */
package app.net.gzip

import android.util.Log
import app.share.ApiConfig
import app.share.ContentType
import app.share.EventTracker
import com.android.zero.analytics.SessionTracker
import com.android.zero.feed.data.models.FeedPage
import com.android.zero.feed.data.models.FeedPageResponse
import com.android.zero.feed.data.models.GeneRicPostCallResponse
import com.android.zero.feed.data.models.PostSeenData
import com.android.zero.feed.data.models.geocode.GeocodeResponse
import com.android.zero.feed.domain.data.DeleteCommentRequest
import com.android.zero.feed.domain.data.ReactionRequest
import com.android.zero.models.ReactionRequireData
import com.android.zero.onboard.models.SyncContactData
import com.android.zero.onboard.viewmodels.LoginCheckData
import com.android.zero.people.model.Users
import com.android.zero.vaccination.data.UserOperator
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Each call builds its service through ApiClient.getService and, except asyncGetFeedPage,
 * turns any thrown exception into null, false or a string instead of propagating it.
 */
object BaseRemoteDataSource {

    suspend fun getUserInfo(
        phoneNumber: String,
        countryCode: String?,
        name: String?
    ): LoginCheckData? {
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
            // checkPhoneNumber hands back the LoginCheckData itself rather than a Response, so a
            // failed status reaches the caller only as the caught exception and a null return.
            // countryCode and name pass through unchanged, even when null.
            val tokenPost = apiService.checkPhoneNumber(
                phoneNumber,
                countryCode,
                name
            )


            return tokenPost
        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())

            return null
        }
    }

    suspend fun getOTP(phoneNumber: String, countryCode: String): JsonObject? {
        try {
            // The caller gets the parsed JSON body, or null when the status was not 2xx (Retrofit
            // leaves body() null then) or the call threw.
            val params = HashMap<String, String>()
            params["phoneNumber"] = phoneNumber
            params["countryCode"] = countryCode
            params["hash"] = "YOUR_SMS_APP_HASH"
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
            val tokenPost = apiService.sendOtp(params)
            return tokenPost.body()
        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())
            return null
        }
    }


    suspend fun uploadContactDetails(
        contacts: List<SyncContactData>
    ): Boolean {
        try {
            // The list goes under the single key "syncData", and an empty list is still sent. The
            // result is only isSuccessful, meaning a 2xx code; the body is dropped.
            val params = HashMap<String, List<SyncContactData>>()
            params["syncData"] = contacts
            val apiService =
                ApiClient.getService(ApiConfig.apiBaseUrl)
            val uploadContactsResponse = apiService.syncContacts(params)
            return uploadContactsResponse.isSuccessful
        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())
            return false
        }
    }

    suspend fun getSearchResult(
        query: String,
        lastQueried: String
    ): JsonObject? {
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
            // The first argument is always true here, and query and lastQueried pass through
            // unchanged.
            val response =
                apiService.searchAll(
                    true,
                    query,
                    lastQueried
                )


            return response.body()
        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())
            return null
        }
    }


    suspend fun getSuggestedUsers(refresh: Boolean): Users? {
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
            // refresh passes through with a constant 1 as the second argument. Failures are
            // swallowed without a log, so they show only as null.
            val response =
                apiService.getSuggestedUsers(
                    refresh, 1
                )

            return response.body()
        } catch (e: Exception) {

            return null
        }
    }


    suspend fun setOnlineStatus(
        reactionUserData: JsonArray
    ): GeneRicPostCallResponse? {
        try {
            val params = HashMap<String, JsonArray>()


            // The array is wrapped under "props" and sent through sendOnlineStatus; the body is
            // returned, or null on a non-2xx status or exception.
            params["props"] = reactionUserData
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
            val response =
                apiService.sendOnlineStatus(params)
            return response.body()
        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())
            return null
        }
    }

    //{
    //            "props": []
    //        }
    suspend fun addOnlineStatusReason(
        reactionUserData: JsonArray
    ): GeneRicPostCallResponse? {
        try {
            val params = HashMap<String, JsonArray>()

            // Same payload shape as setOnlineStatus, but sent through updateOnlineStatus.
            params["props"] = reactionUserData
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
            val response =
                apiService.updateOnlineStatus(params)
            return response.body()
        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())
            return null
        }
    }


    /**
     * Unlike the other functions this has no try, so a network or parse exception propagates to
     * the caller. Every other path returns a non-null FeedPage carrying the status code as text
     * and the status message. For example, a 404 yields a new FeedPage whose FeedPageResponse
     * holds null, null, "404" and the message.
     */
    suspend fun asyncGetFeedPage(postId:String): FeedPage? {
        val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)

            val results =  apiService.fetchFeedPage(postId)

         var response =results.body()

        if (!results.isSuccessful) {
            return FeedPage(
                FeedPageResponse(
                    null,
                    null,
                    results.code().toString(),
                    results.message()
                )
            )
        } else if (response != null) {
            // On success with a body, the code and message are written into the parsed
            // feedPageResponse. If that field is null, the safe calls skip it and the page returns
            // without them.
            response.feedPageResponse?.errorCodeStatus = results.code().toString()
            response.feedPageResponse?.feedErrorMessage = results.message()
        } else {
            // A 2xx reply with no body, such as a 204, gets the same fallback object as a failure,
            // so the caller can tell them apart only by errorCodeStatus.
            return FeedPage(
                FeedPageResponse(
                    null,
                    null,
                    results.code().toString(),
                    results.message()
                )
            )
        }

        return response

    }


    suspend fun asyncRegisterForAutoVaccination(request:UserOperator){
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)

            // The result is ignored and failures are only logged, so the caller never learns
            // whether registration succeeded.
            apiService.registerAutoVaccination(request)

        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())


        }
    }



    suspend fun asyncPostReaction(
        postReactionRequest: ReactionRequest,
        data: ReactionRequireData?

    ) {
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)

            // A null id or reactionKey (or, for a post, data) throws here and is caught below, so the reaction is
            // silently not sent. Only post reactions carry data; comment reactions send just the
            // id and key.
            if(postReactionRequest.isPost) apiService.addPostReaction(postReactionRequest.id!! ,postReactionRequest.reactionKey!! ,data!! ) else apiService.postCommentReaction(postReactionRequest.id!! ,postReactionRequest.reactionKey!! )


        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())


        }

    }

    suspend fun getLikeReactionUser(
        postId: String,
    ): PostSeenData? {
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
            // Calls fetchPostSeenInfo and returns its body. It gives null on a non-2xx status or
            // any exception, and nothing is logged.
            return apiService.fetchPostSeenInfo(postId).body()
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun getPostSeenInfo(postId: String): PostSeenData? {
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
            // Same contract as getLikeReactionUser, but reads fetchPostSeenData.
            return apiService.fetchPostSeenData(postId).body()
        } catch (e: Exception) {
            return null
        }
    }


    suspend fun asyncRemoveReaction(
        postReactionRequest: ReactionRequest,
    ) {
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
            // Both branches send only the id and key, with no data. A null id or reactionKey
            // throws and is caught, so the removal is silently not sent.
            if (postReactionRequest.isPost)
                apiService.deletePostReaction(
                    postReactionRequest.id!!,
                    postReactionRequest.reactionKey!!
                )
            else
                apiService.deleteCommentReaction(
                    postReactionRequest.id!!,
                    postReactionRequest.reactionKey!!
                )


        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())


        }

    }

    suspend fun asynDeletePost(
        postId: String
    ): Boolean {
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)

            // true means deletePost returned without throwing; its result is not inspected.
            apiService.deletePost(postId)


            return true
        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())
            return false
        }
    }


    suspend fun asynDeleteComment(
        postReactionRequest: DeleteCommentRequest
    ): Boolean {
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)

            // As with asynDeletePost, true only means deletePostComment did not throw.
            apiService.deletePostComment(postReactionRequest.postId, postReactionRequest.commentId)


            return true
        } catch (e: Exception) {
            Log.d("Network exception", e.message.toString())
            return false
        }
    }

    suspend fun reportAbuse(
        type: ContentType,
        id: String,
        reportingReason: String,
        parentId: String,
        postId: String
    ): JsonObject? {

        try {
            val params = HashMap<String, String>()
            // All five keys are always sent, even when a value is empty. type goes in as its
            // toString, and the last two keys are hyphenated unlike the others.
            params["type"] = type.toString()
            params["id"] = id
            params["reportingReason"] = reportingReason
            params["parent-id"] = parentId
            params["post-id"] = postId
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
            val tokenPost = apiService.submitReport(params)

            return tokenPost.body()
        } catch (e: Exception) {


            Log.d("Network exception", e.message.toString())

            return null
        }
    }


    /**
     * true means the follow or unfollow call returned without throwing; a failed status throws,
     * as the service hands back only the body.
     */
    suspend fun follow(isFollow: Boolean, userId: String): Boolean {

        try {

            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)


            if (isFollow) {
                apiService.followUser(userId)
            } else {
                apiService.unfollowUser((userId))
            }


            return true
        } catch (e: Exception) {
            // Nothing is logged here, so false carries no reason.
            return false
        }
    }


    suspend fun blockUser(userId: String): Response<GeneRicPostCallResponse>? {

        try {

            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)


            // The whole Response is returned, so the caller must check isSuccessful or code
            // itself. null means only that the call threw.
            return apiService.blockUser(userId)
        } catch (e: Exception) {

            Log.d("Network exception", e.message.toString())
            return null
        }
    }

    suspend fun unblockUser(userId: String): Response<GeneRicPostCallResponse>? {

        try {

            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)


            // Same contract as blockUser: a non-2xx status still comes back as a Response, not as
            // null.
            return apiService.unblockUser(userId)
        } catch (e: Exception) {

            Log.d("Network exception", e.message.toString())
            return null
        }
    }

    suspend fun getAddressFromLatLong(
        lat: Double,
        lang: Double,
        key: String, language: String
    ): GeocodeResponse? {

        try {

            // Built against a separate host rather than ApiConfig.apiBaseUrl, so it does not share
            // the app API's base URL.
            val apiService = ApiClient.getService(
                "https://maps.googleapis.com/"
            )

            // The coordinates are joined by Double's default toString; for example, 12.5 and 77.25
            // give "12.5,77.25". key and language pass through unchanged.
            val results = apiService.reverseGeocode(
                "$lat,$lang", key, language
            )
            return results.body()
        } catch (e: Exception) {

            return null
        }
    }



    suspend fun trackSession(
        request: SessionTracker.TrackPostRequest
    ): String {
        try {
            val apiService =
                ApiClient.getService(ApiConfig.apiBaseUrl)
            val sesstionTrackResonse = apiService.trackPostsSeen(request)
            // Returns the HTTP status as text, such as "200" or "500", for successes and failures
            // alike. An exception yields "Exception: " followed by its toString instead, so
            // callers can tell the cases apart by that prefix.
            return sesstionTrackResonse.code().toString()
        } catch (e: Exception) {
            return "Exception: ${e}"
        }
    }

      suspend fun downloadVideo(
        videoID: String
    ): ResponseBody?{
        try {
            val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)


            val videoResponse =
                apiService.downloadVideo(videoID)
            // The body is returned unread as a ResponseBody, so the caller must consume and close
            // it. It is null on a non-2xx status.
            return videoResponse.body()
        } catch (e: Exception) {
            // Failures are also recorded as a "downloading_steps" event whose text is "fail" plus
            // the exception, then logged, before null is returned.
            EventTracker.trackEventWithData("downloading_steps", "fail $e", false)
            Log.d("Network exception", e.message.toString())
            return null
        }
    }
}
