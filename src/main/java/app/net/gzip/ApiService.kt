/*
 * Declares the app's HTTP endpoints, which Retrofit turns into requests through a client that
 * ApiClient supplies, with Gson converting the bodies and replies. Every method is a suspend call.
 * A method that returns Response<T> gives back a non-2xx answer as a Response with isSuccessful
 * false and a null body. A method that returns a bare type such as User, CommentData or
 * GeneRicPostCallResponse throws HttpException on a non-2xx status instead. Callers must therefore
 * handle the two kinds differently. JsonObject replies stay untyped, and the caller reads the
 * fields it needs.
 */
package app.net.gzip

import com.android.zero.common.base.data.WatermarkRequest
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.models.ElectionResultData
import com.android.zero.creation.models.PollData
import com.android.zero.dtos.BoostPostRequest
import com.android.zero.dtos.MarkPollVoteRequest
import com.android.zero.dtos.MarkVoteResponse
import com.android.zero.dtos.popup.PopupHistoryRequestDto
import com.android.zero.dtos.popup.PopupResponseDto
import com.android.zero.dtos.response.InitAppResponseDto
import com.android.zero.feed.data.models.CategoryFiltersData
import com.android.zero.feed.data.models.CommentData
import com.android.zero.feed.data.models.FeedPage
import com.android.zero.feed.data.models.GeneRicPostCallResponse
import com.android.zero.feed.data.models.ParentPostData
import com.android.zero.feed.data.models.PostSeenData
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.UserUpdateRequest
import com.android.zero.feed.data.models.dto.CustomDrawerItem
import com.android.zero.feed.data.models.dto.MediaCDNRequstModel
import com.android.zero.feed.data.models.dto.PlanTransactionRequest
import com.android.zero.feed.data.models.dto.PlanTransactionRequestTopSupporter
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import com.android.zero.feed.data.models.dto.PlansDTO
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.feed.data.models.dto.PromotionDto
import com.android.zero.feed.data.models.dto.QuoteCategoryModel
import com.android.zero.feed.data.models.dto.ResharePostDto
import com.android.zero.feed.data.models.dto.ResponseModel
import com.android.zero.feed.data.models.dto.SubscriptionDto
import com.android.zero.feed.data.models.dto.TransactionStatusResponse
import com.android.zero.feed.data.models.geocode.GeocodeResponse
import com.android.zero.feed.domain.data.PostCommentRequest
import com.android.zero.feed.domain.data.PostCommentResponse
import com.android.zero.models.ClientTaskResponse
import com.android.zero.models.ProfessionItem
import com.android.zero.models.ProfilePinRequest
import com.android.zero.models.ProfilePinUpdateRequest
import com.android.zero.models.RateUsRequest
import com.android.zero.models.ReactionRequireData
import com.android.zero.models.UpdateClientTaskRequest
import com.android.zero.onboard.models.IpLocationData
import com.android.zero.onboard.models.LoginUserResponse
import com.android.zero.onboard.models.OnBoardGuestRequest
import com.android.zero.onboard.models.OnBoardGuestResponse
import com.android.zero.onboard.viewmodels.LoginCheckData
import com.android.zero.people.model.Users
import com.android.zero.vaccination.data.UserOperator
import com.android.zero.widget.data.WidgetConfig
import com.android.zero.analytics.SessionTracker
import com.android.zero.onboard.models.SyncContactData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The app's main HTTP API (ApiClient.getService / getNetworkService). Paths start with '/',
 * so they resolve from the host root of the base URL; @Url methods take a path or a full URL as
 * the server handed it out (feed pages, next-page links).
 */
interface ApiService {

    // Start of the app

    @GET("/v1/init")
    suspend fun initApp(): Response<InitAppResponseDto>

    /** A feed page: FeedUrlBuilder's /v2/feed?... path, a post (v1/post/{id}) or a "next" link. */
    @GET
    suspend fun fetchFeedPage(@Url url: String): Response<FeedPage>

    /** Nearby posts for pull notifications and the home-screen widget (/v1/widgetPost?location=). */
    @GET
    suspend fun fetchWidgetPost(@Url url: String): Response<WidgetConfig>

    /** The invite-friend leaderboard for a filter link; the list sits under data.data.content_list. */
    @GET
    suspend fun fetchInviteFriend(@Url url: String): Response<com.android.zero.dtos.InviteFriendDto>

    /** The home tab's category chips (/v1/categories). */
    @GET
    suspend fun fetchCategoryFilters(@Url url: String): CategoryFiltersData

    /**
     * The popup history goes as the JSON body. The PopupResponseDto reply is null when the status
     * is not 2xx.
     */
    @POST("/v1/popups")
    suspend fun submitPopupHistory(@Body request: PopupHistoryRequestDto): Response<PopupResponseDto>

    /**
     * Shares its path with updateClientTask; only the HTTP method separates reading tasks from
     * writing one.
     */
    @GET("/v1/clientTask")
    suspend fun fetchClientTasks(): Response<ClientTaskResponse>

    /**
     * The update request goes as JSON, and the raw JsonObject reply is left for the caller to
     * interpret.
     */
    @POST("/v1/clientTask")
    suspend fun updateClientTask(@Body request: UpdateClientTaskRequest): Response<JsonObject>

    /** The device's push token, for the guest id in the request. */
    @PUT("/v1/user/device")
    suspend fun updateDeviceToken(@Body request: OnBoardGuestRequest): OnBoardGuestResponse

    /** Where the caller is, judged from its IP address (city, country, lat/lon). */
    @GET("/v1/location/ip")
    suspend fun fetchIpLocation(): IpLocationData

    /** The current user's own profile, as stored on the server. */
    @GET("/v1/user/sync")
    suspend fun syncUser(): Response<LoginUserResponse>

    /** A user's profile; forceRefresh skips server-side caches. */
    @GET("/v1/user/{userId}")
    suspend fun fetchUser(
        @Path("userId") userId: String,
        @Query("forceRefresh") forceRefresh: Boolean,
        @Query("arg") arg: String?
    ): User

    /** Saves the current user's own profile; the server answers with the stored profile. */
    @PUT("/v1/user")
    suspend fun updateProfile(@Body request: UserUpdateRequest): User

    // Login and users

    /** Checks the OTP typed for the number (BaseRemoteDataSource.getUserInfo hands it on in its second parameter, and the source in its third). */
    @GET("/v1/user/check")
    suspend fun checkPhoneNumber(
        @Query("phoneNumber") phoneNumber: String,
        @Query("otp") otp: String?,
        @Query("source") source: String?
    ): LoginCheckData

    /**
     * Gson serializes the map as a flat JSON object of string fields, so the key names the caller
     * puts in are sent exactly as given.
     */
    @POST("/v1/user/otp")
    suspend fun sendOtp(@Body params: HashMap<String, String>): Response<JsonObject>

    /**
     * Retrofit writes Booleans as true or false and ints as decimal text, so the second page
     * without a refresh is sent as ?refresh=false&page=2.
     */
    @GET("/v1/user/suggested")
    suspend fun getSuggestedUsers(
        @Query("refresh") refresh: Boolean,
        @Query("page") page: Int
    ): Response<Users>

    /**
     * Each map key becomes a JSON field that holds its array; the body is the same one
     * updateOnlineStatus sends with PUT.
     */
    @POST("/v1/user/onlineStatus")
    suspend fun sendOnlineStatus(@Body params: HashMap<String, JsonArray>): Response<GeneRicPostCallResponse>

    /**
     * Sends the same map-of-arrays body shape as sendOnlineStatus, but with PUT instead of POST.
     */
    @PUT("/v1/user/onlineStatus")
    suspend fun updateOnlineStatus(@Body params: HashMap<String, JsonArray>): Response<GeneRicPostCallResponse>

    /**
     * The shared Gson instance serializes each key's list element by element into a JSON array.
     */
    @POST("/v1/user/contacts")
    suspend fun syncContacts(@Body params: HashMap<String, List<SyncContactData>>): Response<JsonObject>

    /**
     * Retrofit URL-encodes userId into the path. The bare return type means a non-2xx status
     * throws HttpException.
     */
    @POST("/v1/user/{userId}/follow")
    suspend fun followUser(@Path("userId") userId: String): GeneRicPostCallResponse

    /**
     * Uses the same path as followUser with DELETE, and also throws on a non-2xx status because
     * the reply is a bare body.
     */
    @DELETE("/v1/user/{userId}/follow")
    suspend fun unfollowUser(@Path("userId") userId: String): GeneRicPostCallResponse

    /**
     * Unlike follow and unfollow, block and unblock wrap the reply in Response, so a failure comes
     * back as a value and not as an exception.
     */
    @POST("/v1/user/{userId}/block")
    suspend fun blockUser(@Path("userId") userId: String): Response<GeneRicPostCallResponse>

    /**
     * DELETE on the same path as blockUser; a failed status gives a Response whose body is null.
     */
    @DELETE("/v1/user/{userId}/block")
    suspend fun unblockUser(@Path("userId") userId: String): Response<GeneRicPostCallResponse>

    /**
     * The typed text is URL-encoded into query. The ResponseModel is returned directly, so an
     * error status throws.
     */
    @GET("/v1/user/labels")
    suspend fun fetchUserLabels(@Query("query") query: String): ResponseModel<ProfessionItem>

    /**
     * The code goes as a query parameter, and the caller reads the result from the untyped
     * JsonObject.
     */
    @GET("/v1/user/referral")
    suspend fun checkReferralCode(@Query("code") code: String): Response<JsonObject>

    @POST("/v1/user/task")
    suspend fun markTaskCompleted(@Query("task") task: String): Response<JsonObject>

    /**
     * The rating request is serialized as the JSON body, and the reply is left as a raw
     * JsonObject.
     */
    @POST("/v1/rating")
    suspend fun submitRating(@Body request: RateUsRequest): Response<JsonObject>

    /**
     * All three parameters are non-null. An empty lastQueried still adds lastQueried= to the URL,
     * while a null is ruled out by the type.
     */
    @GET("/v1/search")
    suspend fun searchAll(
        @Query("refresh") refresh: Boolean,
        @Query("query") query: String,
        @Query("lastQueried") lastQueried: String
    ): Response<JsonObject>

    /**
     * The report fields go as a flat JSON object of strings, the same shape as sendOtp's map.
     */
    @POST("/v1/report")
    suspend fun submitReport(@Body params: HashMap<String, String>): Response<JsonObject>

    /**
     * The reply is a JSON array decoded into a list, and it is null when the status is not 2xx.
     */
    @GET("/v1/drawer")
    suspend fun fetchDrawerItems(): Response<List<CustomDrawerItem>>

    // Posts, comments, reactions

    @DELETE("/v1/post/{postId}")
    suspend fun deletePost(@Path("postId") postId: String): Response<GeneRicPostCallResponse>

    /**
     * Takes the same request type as postQuickComment. Both return the body directly, so a failing
     * status throws HttpException.
     */
    @POST("/v1/post/{postId}/comment")
    suspend fun addPostComment(
        @Path("postId") postId: String,
        @Body request: PostCommentRequest
    ): PostCommentResponse

    /**
     * Differs from addPostComment only in its path; the body and the reply type are the same.
     */
    @POST("/v1/post/{postId}/quickComment")
    suspend fun postQuickComment(
        @Path("postId") postId: String,
        @Body request: PostCommentRequest
    ): PostCommentResponse

    /** A page of a post's comments, at the path or "next" link the server gave. */
    @GET
    suspend fun fetchComment(@Url url: String): CommentData

    /**
     * An edit reuses PostCommentRequest as its body and is addressed by the comment id alone,
     * without the post.
     */
    @PUT("/v1/comment/{commentId}")
    suspend fun updateComment(
        @Path("commentId") commentId: String,
        @Body request: PostCommentRequest
    ): PostCommentResponse

    /**
     * Unlike updateComment, a delete needs both the post id and the comment id in the path.
     */
    @DELETE("/v1/post/{postId}/comment/{commentId}")
    suspend fun deletePostComment(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String
    ): Response<GeneRicPostCallResponse>

    /**
     * The reaction key is a URL-encoded path segment, and ReactionRequireData goes as the JSON
     * body.
     */
    @POST("/v1/reactions/post/{postId}/{reactionKey}")
    suspend fun addPostReaction(
        @Path("postId") postId: String,
        @Path("reactionKey") reactionKey: String,
        @Body data: ReactionRequireData
    ): Response<GeneRicPostCallResponse>

    /**
     * Needs no body, because the post id and the reaction key in the path identify what to remove.
     */
    @DELETE("/v1/reactions/post/{postId}/{reactionKey}")
    suspend fun deletePostReaction(
        @Path("postId") postId: String,
        @Path("reactionKey") reactionKey: String
    ): Response<GeneRicPostCallResponse>

    @POST("/v1/reactions/comment/{commentId}/{reactionKey}")
    suspend fun postCommentReaction(
        @Path("commentId") commentId: String,
        @Path("reactionKey") reactionKey: String
    ): Response<GeneRicPostCallResponse>

    /**
     * Mirrors postCommentReaction on the same path with DELETE.
     */
    @DELETE("/v1/reactions/comment/{commentId}/{reactionKey}")
    suspend fun deleteCommentReaction(
        @Path("commentId") commentId: String,
        @Path("reactionKey") reactionKey: String
    ): Response<GeneRicPostCallResponse>

    /** A page of a user list (UserListArgument's tab url: /v1/user/blockedUsers, /v1/post/{id}/thumbsUp...) or its "next" link. */
    @GET
    suspend fun fetchPostSeenInfo(@Url url: String): Response<PostSeenData>

    /**
     * Decodes the same PostSeenData as fetchPostSeenInfo from whatever path or full URL it is
     * given.
     */
    @GET
    suspend fun fetchPostSeenData(@Url url: String): Response<PostSeenData>

    /**
     * The seen-posts request is serialized as the JSON body, and the reply stays untyped.
     */
    @POST("/v1/post/seen")
    suspend fun trackPostsSeen(@Body request: SessionTracker.TrackPostRequest): Response<JsonObject>

    /**
     * The reshare DTO goes as the body. The reply's ParentPostData is null on a non-2xx status.
     */
    @POST("/v1/post/reshare")
    suspend fun resharePost(@Body request: ResharePostDto): Response<ParentPostData>

    /**
     * The reply is a PlanTransactionResponse, the same type that initiatePlanTransaction returns.
     */
    @POST("/v1/post/boost")
    suspend fun boostPost(@Body request: BoostPostRequest): Response<PlanTransactionResponse>

    /**
     * The WatermarkRequest is the JSON body, and the reply is a raw JsonObject for the caller to
     * read.
     */
    @POST("/v1/post/watermark")
    suspend fun addWatermark(@Body request: WatermarkRequest): Response<JsonObject>

    /** A video file at the address a post's media gives (its watermarked copy or a CDN link). */
    @Streaming
    @GET
    suspend fun downloadVideo(@Url videoUrl: String): Response<ResponseBody>

    /**
     * The media model goes as JSON, and the untyped reply is left to the caller.
     */
    @POST("/v1/media/cdn")
    suspend fun uploadCdnMedia(@Body request: MediaCDNRequstModel): Response<JsonObject>

    // Polls

    @GET("/v1/poll/generate")
    suspend fun generateAiPoll(@Query("prompt") prompt: String): Response<PollData>

    /**
     * The vote goes as the body. MarkVoteResponse is null when the status is not 2xx.
     */
    @POST("/v1/poll/vote")
    suspend fun markPollVote(@Body request: MarkPollVoteRequest): Response<MarkVoteResponse>

    /**
     * location is sent as a URL-encoded query value, and the result is null on a failing status.
     */
    @GET("/v1/election/result")
    suspend fun fetchElectionResult(@Query("location") location: String): Response<ElectionResultData>

    // Quotes, pins, payments

    @GET("/v1/quote")
    suspend fun fetchQuote(
        @Query("lang") lang: String,
        @Query("cat") category: String?,
        @Query("count") count: Int,
        @Query("next") next: String?,
        @Query("daily") daily: Boolean
    ): Response<ResponseModel<WidgetDataConfig>>

    /** The current user's paid plans (none means not premium). */
    @GET("/v1/user/subscriptions")
    suspend fun fetchSubscription(): Response<ResponseModel<SubscriptionDto>>

    /**
     * Takes no parameters; the category list comes wrapped in the same ResponseModel used by the
     * quotes.
     */
    @GET("/v1/quote/categories")
    suspend fun fetchQuoteCategories(): Response<ResponseModel<QuoteCategoryModel>>

    /**
     * The same DTO type is sent and received, and the reply body is null on a non-2xx status.
     */
    @POST("/v1/promotion")
    suspend fun createPromotion(@Body request: PromotionDto): Response<PromotionDto>

    /** Up to [limit] purchasable plans of one kind ("quote", "supporter"). */
    @GET("/v1/plans")
    suspend fun fetchPlans(
        @Query("limit") limit: Int,
        @Query("type") type: String
    ): Response<ResponseModel<PlansDTO>>

    /** The promotions a post can be boosted with, each with its plans. */
    @GET("/v1/promotion/plans")
    suspend fun fetchPromotionPlans(
        @Query("type") type: String?,
        @Query("source") source: String?
    ): Response<com.android.zero.dtos.PromotionResponseDto>

    /**
     * Posts the pin model as JSON and gets a ProfilePinModel back.
     */
    @POST("/v1/profilePin")
    suspend fun saveProfilePin(@Body pin: ProfilePinModel): Response<ProfilePinModel>

    /**
     * The reply is the updated User wrapped in Response, unlike updateProfile, which returns User
     * directly.
     */
    @PUT("/v1/user/profilePin")
    suspend fun updateProfilePin(@Body request: ProfilePinUpdateRequest): Response<User>

    @POST
    suspend fun postProfilePin(
        @Url url: String,
        @Body request: ProfilePinRequest
    ): Response<ResponseModel<ProfilePinModel>>

    /**
     * The plan request goes as JSON, and the reply's PlanTransactionResponse is null when the
     * status is not 2xx.
     */
    @POST("/v1/transaction")
    suspend fun initiatePlanTransaction(@Body request: PlanTransactionRequest): Response<PlanTransactionResponse>

    /**
     * Returns the same response type as initiatePlanTransaction but takes a separate request type
     * and path.
     */
    @POST("/v1/transaction/topSupporter")
    suspend fun initiateTopSupporterTransaction(
        @Body request: PlanTransactionRequestTopSupporter
    ): Response<PlanTransactionResponse>

    /**
     * transactionId is URL-encoded into the path, and the status body is null on a non-2xx answer.
     */
    @GET("/v1/transaction/{transactionId}/status")
    suspend fun checkTransactionStatus(
        @Path("transactionId") transactionId: String
    ): Response<TransactionStatusResponse>

    // Calls, vaccination

    @POST("/v1/meeting/{sessionId}/logs")
    suspend fun uploadCallLogs(
        @Path("sessionId") sessionId: String,
        @Body log: HashMap<String, String>
    ): Response<JsonObject>

    /**
     * Here the segment is named roomId, while uploadCallLogs names it sessionId, but both fill the
     * same /v1/meeting/{id} position.
     */
    @POST("/v1/meeting/{roomId}/cancel")
    suspend fun cancelMeetingSession(@Path("roomId") roomId: String): Response<JsonObject>

    /**
     * UserOperator is serialized as the JSON body, and the raw JsonObject reply is left to the
     * caller.
     */
    @POST("/v1/vaccination/autoBook")
    suspend fun registerAutoVaccination(@Body request: UserOperator): Response<JsonObject>

    // Google's geocoder, called with its own base URL (https://maps.googleapis.com/)

    @GET("maps/api/geocode/json")
    suspend fun reverseGeocode(
        @Query("latlng") latLng: String,
        @Query("key") key: String,
        @Query("language") language: String
    ): Response<GeocodeResponse>
}
