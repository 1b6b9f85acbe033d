/*
 * Repository whose suspend methods for device-token updates and guest country lookup each pass the
 * repository itself to a top-level function that calls its MainRemoteSource.
 */
package app.feed.data

import app.injection.BaseRepository
import com.android.zero.onboard.models.OnBoardGuestRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import remote.MainRemoteSource

class MainDataRepo : BaseRepository() {
    val remoteSource = MainRemoteSource()
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun getIpLocation() = ipLocationCoroutine(this)

    suspend fun updateDeviceToken(request: OnBoardGuestRequest) = updateDeviceTokenCoroutine(this, request)
}
