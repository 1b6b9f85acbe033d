package post

import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import retrofit2.http.Body
import retrofit2.http.POST

/** Retrofit service for creating posts (the Koin modules create it from the app's Retrofit). */
interface PostApi {

    /** Publishes a new post and returns it as the feed shows it. */
    @POST("/v1/post")
    suspend fun createStory(@Body request: StoryRequest): MediaPostWidgetDataConfig
}
