/*
 * Collector for comment pages. Each emitted PagingData is cached in the view model's comment
 * handler under the listener's parent id, replacing any earlier entry, and is then submitted to
 * the given adapter.
 */
package com.android.zero.feed.presentation.fragment

import androidx.paging.PagingData
import app.feed.ui2.CommentListListener
import kotlinx.coroutines.flow.FlowCollector
import feed.widget.PagedWidgetAdapter

class SubmitCachedPagingData(
    private val fragment: ListFeedFragment,
    private val listener: CommentListListener,
    private val adapter: PagedWidgetAdapter
) : FlowCollector<PagingData<com.android.zero.feed.domain.data.WidgetViewConfig>> {

    override suspend fun emit(
        value: PagingData<com.android.zero.feed.domain.data.WidgetViewConfig>
    ) {
        val viewModel = fragment.feedViewModel
        // The listener must return a non-null parent id here. A null id throws before anything is
        // cached or submitted.
        val parentId = listener.getParentId()!!
        viewModel.commentHandler.pagesByKey[parentId] = value
        adapter.submitData(value)
    }
}
