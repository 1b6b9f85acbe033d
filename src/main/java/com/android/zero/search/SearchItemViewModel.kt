/*
 * Supplies the paged widget feed behind a search tab: a WidgetResponseMapper feeds a
 * FeedPagedSource, which a FeedUseCase wraps, all tied to viewModelScope. A caller may first pass
 * a FeedListArgument through setInitialData to seed preloaded items, then call getSearchData for
 * the Flow.
 */
package com.android.zero.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.feed.data.FeedPagedSource
import app.feed.mapper.WidgetResponseMapper
import app.feed.usecase.FeedUseCase
import app.feed.usecase.PagedRepository
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.FeedPageResponse
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.domain.data.ListOrientation
import com.android.zero.feed.domain.data.WidgetViewConfig
import kotlinx.coroutines.flow.Flow

class SearchItemViewModel: ViewModel() {

    var listOrientation = ListOrientation()
    val searchFeedPageViewResponseParser = WidgetResponseMapper(listOrientation)

    private val searchFeedDataRepository =
        FeedPagedSource(viewModelScope, searchFeedPageViewResponseParser)
    private val searchFeedUseCase = FeedUseCase(viewModelScope, searchFeedDataRepository)






    fun getSearchData(
        id: String?,
        argument: FeedListArgument
    ): Flow<PagingData<WidgetViewConfig>> {

        // Dedupe is switched on and seenIds emptied on each call, so ids kept from a previous
        // search do not hide items in this one.
        val mapper = searchFeedUseCase.feedSource.config

        if (mapper is WidgetResponseMapper) {
            mapper.dedupeEnabled = true
            mapper.seenIds.clear()
        }
        // request must be non-null here, or the !! throws.
        return getSearchData(
            searchFeedUseCase,
            id,
            argument.request!!
        )
    }

    fun setInitialData(argument: FeedListArgument): FeedListArgument {
        val list = argument.initialList

        // Preloaded items are stored as a first page whose next is the original request URI, and
        // the returned argument points at that cache key; initialList is not carried over.
        return if (list.isNullOrEmpty()) {
            argument
        } else {
            val response = FeedPageResponse(
                data = argument.initialList,
                next = argument.request?.uri
            )

            val cacheKey = searchFeedDataRepository.storeResponse(response)

            FeedListArgument(
                request = Request(cacheKey),
                listOrientationType = argument.listOrientationType,
                scrollToComments = argument.scrollToComments
            )
        }
    }

    private fun getSearchData(
        pageUseCase: PagedRepository,
        id: String?,
        request: Request
    )
            : Flow<PagingData<WidgetViewConfig>> {
        // A null id becomes an empty string.
        return pageUseCase.fetchPagingData(id.orEmpty(), request, false)
    }
}
