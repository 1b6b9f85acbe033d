package app.feed.listeners

import androidx.paging.map
import app.feed.usecase.ReplaceWithEmptyMapper
import kotlinx.coroutines.CoroutineScope

/**
 * Replaces the feed item stored under [key] (e.g. the "page_loader_feed" loader) with an empty
 * widget in the listener's paging data and shows the result; nothing happens while no paging
 * data is held.
 */
class RemovePostSuspend(
    private val listener: FeedViewListener,
    private val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = listener.feedViewDataListener.dataSource.pagingData
            ?.map(ReplaceWithEmptyMapper(key)::invoke) ?: return
        listener.updatePagingData(data)
        listener.listView.submitData(data)
    }
}
