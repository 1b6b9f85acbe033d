/*
 * Deletes a post on the server and, when that succeeds, returns the held feed page with that post
 * swapped for an empty widget, otherwise null.
 */
package app.feed.usecase

import androidx.paging.PagingData
import androidx.paging.map
import app.feed.data.FeedPagedSource
import app.net.gzip.BaseRemoteDataSource
import com.android.zero.feed.domain.data.EmptyWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import kotlinx.coroutines.CoroutineScope

class FeedUseCase(
    val viewModelScope: CoroutineScope,
    val feedSource: FeedPagedSource
): PagedRepository(feedSource) {

    /**
     * Nothing here assigns it, and deletePost does not store its result back; while it is null,
     * deletePost returns null even after a successful delete.
     */
    var pagingData: PagingData<WidgetViewConfig>? = null

    suspend fun deletePost(key: String): PagingData<WidgetViewConfig>? {
        val isSuccess = BaseRemoteDataSource.asynDeletePost(key);
        if(isSuccess) {
            return pagingData?.map {
                if (it.key == key) EmptyWidgetViewConfig() else it
            }
        }
        return null
    }
}
