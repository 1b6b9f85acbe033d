/*
 * Builds an AndroidX Paging flow with a page size of 10, loading through PagedRequestFactory and
 * cached in the source's scope.
 */
package app.feed.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.feed.data.PagedRequestFactory
import app.feed.data.PagedSourceBase
import com.android.zero.common.base.data.Request

abstract class PagedRepository(
    private val repository: PagedSourceBase
) {

    /**
     * The next page loads when the user is within 3 items of the loaded end, and cachedIn lets
     * collectors share pages already loaded.
     */
    fun fetchPagingData(
        service: String,
        request: Request,
        reactionNeeded: Boolean
    ) = Pager(

        PagingConfig(10, prefetchDistance = 3),
        pagingSourceFactory = PagedRequestFactory(request, repository)
    ).flow.cachedIn(repository.scope)

}
