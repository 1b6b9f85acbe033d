/*
 * Submits comment paging data to a CommentListListener view's recycler view through the pager
 * adapter that the fragment ensures for it.
 */
package com.android.zero.feed.presentation.fragment

import android.view.View
import androidx.paging.PagingData
import app.feed.ui2.CommentListListener

class SubmitCommentDataOnTopCoroutine(
    private val view: View,
    private val fragment: ListFeedFragment,
    private val data: PagingData<com.android.zero.feed.domain.data.WidgetViewConfig>
) {
    suspend fun submit() {
        val recycleView = (view as CommentListListener).getRecycleView() ?: return
        val adapter = fragment.ensurePagerAdapter(recycleView)
        // Same steps as SubmitCommentDataCoroutine. The data is submitted exactly as given, with
        // no reordering done here.
        adapter.submitData(data)
    }
}
