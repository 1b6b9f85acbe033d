/*
 * Retrofit declarations for onboarding: guest device registration, app config fetch and login.
 * Each suspend call returns the parsed response body or throws on failure.
 */
package app.onboard.api

import com.android.zero.feed.data.models.AppConfigModel
import com.android.zero.onboard.models.LoginUserRequest
import com.android.zero.onboard.models.LoginUserResponse
import com.android.zero.onboard.models.OnBoardGuestRequest
import com.android.zero.onboard.models.OnBoardGuestResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OnBoardApi {
    @POST("/v1/user/device")
    suspend fun registerDevice(
        @Body onBoardGuestRequest: OnBoardGuestRequest,
        ): OnBoardGuestResponse


    @GET("/v1/config")
    suspend fun fetchConfig(): AppConfigModel

    /**
     * When type is null, Retrofit leaves the query parameter out of the URL.
     */
    @POST("/v1/user/login")
    suspend fun login(
        @Body onBoardLoginRequest: LoginUserRequest,
        @Query("type") type: String?): LoginUserResponse

}
