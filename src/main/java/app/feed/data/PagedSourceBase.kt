/*
 * Base for paged repositories. Subclasses pick the remote source and the cache, and
 * PagedRequestFactory reads the scope and mapper given here.
 */
package app.feed.data

import app.feed.mapper.PageResponseMapper
import app.injection.BaseRepository
import cache.PageCacheSource
import kotlinx.coroutines.CoroutineScope
import remote.PagedRemoteSource

abstract class PagedSourceBase(val scope: CoroutineScope, val config: PageResponseMapper) :
    BaseRepository() {
    abstract fun getRemoteSource(): PagedRemoteSource
    abstract fun getCache(): PageCacheSource<*>
}
