package app.feed.remote

import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.PageResponse
import kotlinx.coroutines.CoroutineScope

/**
 * The fetcher WidgetPagingDataSource.getResponse asks first: the page cache
 * (cache.PageCacheSource), which answers pages stored under their request key, or null.
 */
interface RemotePageFetcher {
    suspend fun get(request: Request, scope: CoroutineScope): PageResponse?
}
