/*
 * Repository for profile reads and updates. Both run inside safeApiCall: fetch calls the given
 * ProfileDataCoroutine, and updateProfile calls profileUpdateCoroutine.
 */
package app.feed.data

import app.injection.BaseRepository
import com.android.zero.feed.data.models.UserUpdateRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import remote.ProfileRemoteSource
import repository.ProfileDataCoroutine

class ProfileDataRepo : BaseRepository() {
    val remoteSource = ProfileRemoteSource()
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Runs on the dispatcher argument, which shadows the IO field.
     */
    suspend fun fetch(dispatcher: CoroutineDispatcher, coroutine: ProfileDataCoroutine) =
        safeApiCall(dispatcher) { coroutine() }

    suspend fun updateProfile(request: UserUpdateRequest) = safeApiCall(dispatcher) { profileUpdateCoroutine(this, request) }
}
