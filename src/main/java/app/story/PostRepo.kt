/*
 * Sends a StoryRequest to PostApi.createStory inside the base repository's safeApiCall, passing
 * the IO dispatcher, and returns the resulting Resource.
 */
package app.story

import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.Resource
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import app.injection.BaseRepository
import post.PostApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@StabilityInferred(parameters = 0)
class PostRepo (val service: PostApi) : BaseRepository() {
    /**
     * Kept as a property so createStory can hand Dispatchers.IO to safeApiCall.
     */
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    suspend fun createStory(request: StoryRequest):
            Resource<MediaPostWidgetDataConfig> {
        return safeApiCall(dispatcher = dispatcherIO) {
            service.createStory(request)
        }
    }
}
