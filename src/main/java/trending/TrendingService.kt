package trending

import com.android.zero.models.DiscussionCardData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API service interface for trending discussion topics
 */
interface TrendingService {
    
    /**
     * Get trending discussion topic page by topicId
     * @param topicId The unique identifier of the trending topic
     * @return the response carrying the topic's DiscussionCardData
     */
    @GET("v1/trendingTopic/page")
    suspend fun getTrendingTopicPage(
        @Query("topicId") topicId: String
    ): Response<DiscussionCardData>
}
