/*
 * Paged source for comments. It hands a CommentRemoteSource and a CommentData page cache to the
 * shared paging setup, which PagedRequestFactory reads when it builds each WidgetPagingDataSource.
 */
package app.feed.data

import app.feed.mapper.PageResponseMapper
import cache.PagedCache
import com.android.zero.feed.data.models.CommentData
import com.android.zero.feed.domain.data.ListOrientation
import kotlinx.coroutines.CoroutineScope
import remote.CommentRemoteSource

class CommentPagedSource(scope: CoroutineScope, config: PageResponseMapper,
                    listOrientation: ListOrientation
) :
    PagedSourceBase(scope, config) {
    val coroutineScope: CoroutineScope = scope
    val comments = CommentRemoteSource()
    val commentsCache = PagedCache<CommentData>()
    override fun getRemoteSource() = comments
    override fun getCache() = commentsCache
}
