package app.injection

import com.android.zero.common.Resource
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * This base repository is used for centralized API fetching task.
 */
open class BaseRepository {
    /**
     * Function to make safe API calls
     * @param dispatcher: [CoroutineDispatcher] on with co-routine block should execute
     * @param apiCall: Suspend function that returns data from API
     */
    suspend fun <T : Any> safeApiCall(
        dispatcher: CoroutineDispatcher,
        apiCall: suspend () -> T,
    ): Resource<T> {
        // Runs the call on the given dispatcher and always returns a Resource, never throws.
        return withContext(dispatcher) {
            try {
                Resource.success(data = apiCall.invoke())
            } catch (throwable: Throwable) {
                // Every throwable, including non-Exception errors, becomes the same error Resource
                // with null data, so branches differ only in type checked.
                when (throwable) {
                    is IOException -> Resource.error(throwable, null)
                    is HttpException -> Resource.error(throwable, null)
                    is UnknownHostException -> Resource.error(throwable, null)
                    is Exception -> Resource.error(throwable, null)
                    else -> Resource.error(throwable, null)
                }
            }
        }
    }
}
