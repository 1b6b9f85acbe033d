package app.story

import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.Resource
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import app.injection.BaseRepository
import app.api.PostApi
import jk.d0_2
import jk.x0

@StabilityInferred(parameters = 0)
class PostRepo (val service: PostApi) : BaseRepository() {
    val dispatcherIO: d0_2 = x0.d

    /**
     * Returns the Resource from safeApiCall; the service call is passed dispatcherIO.
     */
    suspend fun createStory(request: StoryRequest):
            Resource<MediaPostWidgetDataConfig> {
        return safeApiCall(dispatcher = dispatcherIO) {
            service.createStory(request)
        }
    }
}
