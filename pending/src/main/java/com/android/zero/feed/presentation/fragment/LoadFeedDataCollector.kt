package com.android.zero.feed.presentation.fragment

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

class LoadFeedDataCollector(
    private val fragment: ListFeedFragment
) : FlowCollector<PagingData<Any>> {

    override suspend fun emit(
        value: PagingData<Any>
    ) {
        // The same PagingData goes to the data source first, then to the adapter.
        fragment.dataSource.applyState(value)
        fragment.listAdapter.submitData(value)
    }
}
