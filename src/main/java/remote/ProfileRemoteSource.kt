package remote

import app.net.gzip.NetworkClient2
import app.share.ApiConfig
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.UserUpdateRequest

/**
 * Profile calls: a user's profile by id, and saving the current user's own profile.
 */
class ProfileRemoteSource {

    suspend fun getProfile(id: String, forceRefresh: Boolean, arg: String?): User =
        NetworkClient2.getService(ApiConfig.apiBaseUrl).fetchUser(id, forceRefresh, arg)

    suspend fun updateProfile(request: UserUpdateRequest): User =
        NetworkClient2.getService(ApiConfig.apiBaseUrl).updateProfile(request)
}
