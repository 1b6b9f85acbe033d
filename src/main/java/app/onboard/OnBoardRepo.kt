/*
 * Repository that hands onboarding calls to OnBoardApi through top-level continuation functions,
 * which reach the API through the repo. Config fetch and login go through the inherited
 * safeApiCall on the IO dispatcher. Guest registration and both address lookups call their
 * functions directly, without that wrapper.
 */
package app.onboard

import android.content.Context
import app.injection.BaseRepository
import app.onboard.api.OnBoardApi
import com.android.zero.onboard.models.LoginUserRequest
import com.android.zero.onboard.models.OnBoardGuestRequest
import com.google.android.libraries.maps.model.LatLng
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class OnBoardRepo constructor(
    val api: OnBoardApi
) : BaseRepository() {

    /**
     * IO dispatcher for callers to switch onto; fetchAppConfig and loginUser run their calls on it.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun fetchAppConfig() = safeApiCall(dispatcher) { fetchAppConfigContinuation(this) }

    suspend fun registerGuestUser(request: OnBoardGuestRequest) = postRegisterUserContinuation(this, request)

    suspend fun loginUser(request: LoginUserRequest) = safeApiCall(dispatcher) { loginUserContinuation(this, request) }

    /**
     * Returns null when the lookup fails rather than throwing, so no wrapper is needed.
     */
    suspend fun getAddressFromLatLng(context: Context, latLng: LatLng) =
        getAddressFromLatLngContinuation(context, latLng)

    suspend fun getAddressFromGoogleApi(latLng: LatLng, context: Context) =
        getAddressFromGoogleApiContinuation(latLng, context)
}
