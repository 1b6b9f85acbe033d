/*
 * Paged source for feed pages that pairs a FeedSource with a FeedPageResponse cache. It can also
 * seed that cache with a page that is already loaded, under a generated key.
 */
package app.feed.data

import app.feed.mapper.PageResponseMapper
import cache.PagedCache
import com.android.zero.feed.data.models.FeedPageResponse
import kotlinx.coroutines.CoroutineScope
import remote.FeedSource
import java.util.UUID

class FeedPagedSource(scope: CoroutineScope, config: PageResponseMapper
) :
    PagedSourceBase(scope, config) {
    val comments = FeedSource()
    val commentsCache = PagedCache<FeedPageResponse>()
    override fun getRemoteSource() = comments
    override fun getCache() = commentsCache

    // Caches the page under a fresh random key and returns that key
    fun storeResponse(initialPage: FeedPageResponse?): String {
        // Random UUID keys make a clash with an earlier stored page vanishingly unlikely.
        val entry = UUID.randomUUID().toString()
        commentsCache.data[entry] = initialPage
        return entry
    }
}
