package remote

import app.net.gzip.ApiClient
import app.share.ApiConfig
import com.android.zero.onboard.models.IpLocationData
import com.android.zero.onboard.models.OnBoardGuestRequest
import com.android.zero.onboard.models.OnBoardGuestResponse

/**
 * The home screen's API calls that are not feed pages: the device's push token and the location
 * guessed from the caller's IP address (used while the user has picked no location).
 */
class MainRemoteSource {

    suspend fun updateDeviceToken(request: OnBoardGuestRequest): OnBoardGuestResponse =
        ApiClient.getService(ApiConfig.apiBaseUrl).updateDeviceToken(request)

    suspend fun getGuestCountryName(): IpLocationData =
        ApiClient.getService(ApiConfig.apiBaseUrl).fetchIpLocation()
}
