package app.feed.repository

import app.net.gzip.BaseRemoteDataSource
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.FeedPage

/**
 * Fetches single feed pages for the map screens (cluster and bottom widgets) from the request's
 * URI. Errors from the network call reach the caller, as asyncGetFeedPage leaves them.
 */
class FeedPageRepository {
    suspend fun getFeedPage(request: Request): FeedPage? {
        return BaseRemoteDataSource.asyncGetFeedPage(request.uri!!)
    }
}
