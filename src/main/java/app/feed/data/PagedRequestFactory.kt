/*
 * Builds a new WidgetPagingDataSource on every invoke from the request and the source's mapper,
 * scope, remote source and cache.
 */
package app.feed.data

import com.android.zero.common.base.data.Request

class PagedRequestFactory(val request: Request, val source: PagedSourceBase) :
    Function0<WidgetPagingDataSource> {
    override fun invoke() = WidgetPagingDataSource(
        request, source.config,
        source.scope,
        source.getRemoteSource(),
        source.getCache()
    )
}
