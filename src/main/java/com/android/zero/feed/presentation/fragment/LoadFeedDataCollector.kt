/*
 * Collects each PagingData emitted by the feed flow and hands it on to the fragment.
 */
package com.android.zero.feed.presentation.fragment

import androidx.paging.PagingData
import com.android.zero.feed.domain.data.WidgetViewConfig
import kotlinx.coroutines.flow.FlowCollector

class LoadFeedDataCollector(
    private val fragment: ListFeedFragment
) : FlowCollector<PagingData<WidgetViewConfig>> {

    override suspend fun emit(
        value: PagingData<WidgetViewConfig>
    ) {
        // The fragment's data source is updated first, and the adapter then receives the same
        // value, so both hold the latest emission.
        fragment.dataSource.updatePagingData(value)
        fragment.listAdapter.submitData(value)
    }
}
