package remote

import app.net.gzip.ApiClient
import app.share.ApiConfig
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.UserUpdateRequest

/**
 * Profile calls: a user's profile by id, and saving the current user's own profile.
 */
class ProfileRemoteSource {

    suspend fun getProfile(id: String, forceRefresh: Boolean, arg: String?): User =
        ApiClient.getService(ApiConfig.apiBaseUrl).fetchUser(id, forceRefresh, arg)

    suspend fun updateProfile(request: UserUpdateRequest): User =
        ApiClient.getService(ApiConfig.apiBaseUrl).updateProfile(request)
}
