package remote

import app.net.gzip.BaseRemoteDataSource
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.PageResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Feed pages (home, viral, polls, a user's posts): the request URI is the feed path with its
 * query or a "next" link. A failed call gives a page that carries only the status code and
 * message (BaseRemoteDataSource.asyncGetFeedPage), which the paging source reports as an error.
 */
class FeedSource : PagedRemoteSource() {
    override suspend fun get(request: Request, scope: CoroutineScope): PageResponse? {
        val uri = request.uri ?: return null
        return BaseRemoteDataSource.asyncGetFeedPage(uri)?.feedPageResponse
    }
}
