package app.feed.fallback

import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.PageResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches a feed page when the first fetcher (the page cache) has none: the network source
 * (remote.PagedRemoteSource). WidgetPagingDataSource.getResponse asks it second.
 */
interface FallbackPageFetcher {
    suspend fun get(request: Request, scope: CoroutineScope): PageResponse?
}
