package cache

import app.feed.remote.RemotePageFetcher
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.PageResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Pages kept in memory under a key (e.g. the first page a screen already holds, stored by
 * FeedPagedSource.storeResponse); a request whose URI is such a key is answered from here and
 * its "next" link goes to the network.
 */
abstract class PageCacheSource<T : PageResponse> : RemotePageFetcher {
    val data = HashMap<String, T?>()

    override suspend fun get(request: Request, scope: CoroutineScope): PageResponse? =
        request.uri?.let { data[it] }
}
