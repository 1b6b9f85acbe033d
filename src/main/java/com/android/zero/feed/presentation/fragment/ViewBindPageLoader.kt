/*
 * Chooses a PagingData source for a comment list and feeds it to the adapter. With no page
 * response, nothing is collected. A page already cached under the request uri is replayed once. A
 * response without an initial list yields one empty page. Otherwise the initial list is stored in
 * the comments cache under a random UUID, and a paging flow is fetched with a Request keyed by
 * that UUID. Every emission goes through SubmitCachedPagingData, which records it by parent id and
 * submits it.
 */
package com.android.zero.feed.presentation.fragment

import androidx.paging.PagingData
import app.feed.ui2.CommentListListener
import com.android.zero.common.base.data.Request
import feed.widget.PagedWidgetAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

class ViewBindPageLoader(
    private val listener: CommentListListener,
    private val fragment: ListFeedFragment,
    private val adapter: PagedWidgetAdapter
) {

    suspend fun load() {
        val pageResponse = listener.getPageResponse()
        val viewModel = fragment.feedViewModel
        val pages: kotlinx.coroutines.flow.Flow<PagingData<com.android.zero.feed.domain.data.WidgetViewConfig>>? =
            if (pageResponse == null) {
                null
            } else {
                val uri = pageResponse.request?.uri
                // Pages already loaded for this request are replayed from the cache
                viewModel.commentHandler.pagesByKey[uri]?.let { cached ->
                    flow {
                        emit(cached)
                    }
                } ?: run {
                    val initialList = pageResponse.initialList
                    if (initialList == null) {
                        flow {
                            emit(PagingData.empty())
                        }
                    } else {
                        val commentCache = viewModel.pageLoader.commentsCache
                        // A fresh UUID on each call means each load adds a new cache entry rather
                        // than replacing an existing one.
                        val uuid = java.util.UUID.randomUUID().toString()
                        // The initial list is stored under a fresh key that the new request points to
                        commentCache.data[uuid] = initialList
                        val requestUri = pageResponse.request?.uri
                        // A null request uri is passed as an empty string, while the Request
                        // carries the UUID under which the initial list was just cached.
                        viewModel.commentHandler.fetchPagingData(
                            requestUri.orEmpty(),
                            Request(uuid),
                            false
                        )
                    }
                }
            }
        // collectLatest cancels the previous submission block when a newer page arrives, so only
        // the latest emission is sure to finish submitting.
        pages?.collectLatest { SubmitCachedPagingData(fragment, listener, adapter).emit(it) }
    }
}
